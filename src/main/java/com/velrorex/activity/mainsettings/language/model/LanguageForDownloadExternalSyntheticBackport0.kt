package com.velrorex.activity.mainsettings.language.model

class `LanguageForDownload$$ExternalSyntheticBackport0` {
}
