/*
 * Extension functions return a random Float or Int within a range, the Int version including both
 * ends.
 */
package com.renririx.login.utils.customviews

import java.util.Random

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

fun ClosedFloatingPointRange<Float>.random() =
    Random().nextFloat() * (endInclusive - start) + start

fun ClosedRange<Int>.random() = Random().nextInt(endInclusive + 1 - start) +  start
