/*
 * Helpers the fragment tests share: host attaches a fragment to a freshly set-up activity, and
 * pull replays a one-finger drag so a refresh layout sees a pull to refresh or a load more.
 */
package com.quararen.audioliving.fragment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric

/** Shows [fragment] in a plain activity. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // commitNow runs the transaction at once, so the fragment's view already exists when host
    // returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Drags a finger [dy] px over [view]: down pulls to refresh, up loads more. */
fun pull(view: View, dy: Float) {
    val t = SystemClock.uptimeMillis()
    // The finger starts at y 300 and both move and up land at 300 + dy, so a dy of -300 drags it
    // to the top edge.
    for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 300f + dy, MotionEvent.ACTION_UP to 300f + dy)) {
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
    }
}
