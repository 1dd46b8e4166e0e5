/*
 * Holds two read-only word counts fixed at construction.
 */
package com.velnenor.nextword

class NextWordStatistics(
        val firstWordCount: Int,
        val secondWordCount: Int
)
