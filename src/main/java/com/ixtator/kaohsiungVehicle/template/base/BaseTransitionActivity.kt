/*
 * Adds shared-element transitions on top of BaseObserverActivity. The starting side names each
 * given view by its array index and launches the target with those pairs. The target calls
 * checkSharedElement with its matching views in the same order so the names line up: for example,
 * [photo, title] become 0 and 1 on both sides.
 */
package com.ixtator.kaohsiungVehicle.template.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Pair
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import com.ixtator.kaohsiungVehicle.R

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
abstract class BaseTransitionActivity : BaseObserverActivity() {

    protected fun startActivityWithSharedElement(
        clazz: Class<*>,
        viewList: Array<View>,
        msgBundle: Bundle = Bundle.EMPTY
    ) {
        val startIntent = Intent(this@BaseTransitionActivity, clazz)
        val pairs = arrayListOf<Pair<View, String>>()
        viewList.forEachIndexed { index, view ->
            pairs.add(Pair.create(view, index.toString()))
        }
        val options =
            ActivityOptions.makeSceneTransitionAnimation(this@BaseTransitionActivity, *pairs.toTypedArray())
                .toBundle()
        // Extras are attached only when the caller passes its own bundle instead of the default.
        if (msgBundle != Bundle.EMPTY) {
            startIntent.putExtras(msgBundle)
        }
        startActivity(startIntent, options)
    }

    protected fun checkSharedElement(viewList: List<View>) {
        viewList.forEachIndexed { index, view ->
            ViewCompat.setTransitionName(view, index.toString())
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before any content is set, and
        // BaseActivity.onCreate calls setContentView, so this block has to run before
        // super.onCreate.
        with(window) {
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

            sharedElementEnterTransition =
                TransitionInflater.from(this@BaseTransitionActivity)
                    .inflateTransition(R.transition.test_transition)
            sharedElementExitTransition =
                TransitionInflater.from(this@BaseTransitionActivity)
                    .inflateTransition(R.transition.test_transition)
        }
        super.onCreate(savedInstanceState)
    }
}
