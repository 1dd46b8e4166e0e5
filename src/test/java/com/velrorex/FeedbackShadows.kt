package com.velrorex

import android.media.SoundPool
import android.view.View
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSoundPool
import org.robolectric.shadows.ShadowView
import java.util.concurrent.CopyOnWriteArrayList

/** Robolectric's View shadow, also recording the haptic call with flags that the keyboard makes. */
@Implements(View::class)
class ShadowHapticView : ShadowView() {
    @Implementation
    protected fun performHapticFeedback(type: Int, @Suppress("UNUSED_PARAMETER") flags: Int) = performHapticFeedback(type)
}

/** Robolectric's SoundPool shadow, each kept in [pools]: the key sound pool lives inside SoundThread. */
@Implements(SoundPool::class)
class ShadowKeptSoundPool : ShadowSoundPool() {
    init {
        pools.add(this)
    }

    companion object {
        val pools = CopyOnWriteArrayList<ShadowKeptSoundPool>()
    }
}
