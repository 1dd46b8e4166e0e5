package com.velnenor.base;

public final class R {
  private R() {}
}
