/*
 * Base screen for the app's activities. onCreate sets a shared shell layout, inflates the
 * subclass's action bar and content into two containers, then runs the subclass hooks. A
 * subclass's BaseViewModel drives the screen through two LiveData streams: autoLoading toggles one
 * lazily created loading dialog, and autoError is routed by its text into prompt popups. Touches
 * that arrive while another window covers this one are dropped with a warning.
 */
package com.ixtator.kaohsiungVehicle.template.base

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.extension.goWeb
import com.ixtator.kaohsiungVehicle.template.tools.showOverlayWarning
import com.ixtator.kaohsiungVehicle.template.widget.dialog.LoadingDialog
import com.ixtator.kaohsiungVehicle.template.widget.popwindow.ConfirmPopWindow
import com.ixtator.kaohsiungVehicle.template.widget.popwindow.ToastPopWindow

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created on first use, after setContentView, so base_layout must hold a view with id
     * container. Every showPromptDialog call reconfigures and reshows this one instance.
     */
    private val toastPopWindow by lazy {
        ToastPopWindow(this@BaseActivity, findViewById(R.id.container))
    }

    private val confirmPopWindow by lazy {
        ConfirmPopWindow(this@BaseActivity, findViewById(R.id.container))
    }
    private val loadingDialog by lazy {
        LoadingDialog(this@BaseActivity)
    }

    private var loadingState: Int = 0

    abstract fun getContentView(): Int
    /**
     * Returning null skips all loading and error observation in initViewModel.
     */
    abstract fun getViewModel(): BaseViewModel?

    @LayoutRes
    open fun getActionBarView(): Int = R.layout.layout_action_bar_normal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_layout)

        //自訂標題
        LayoutInflater.from(this).inflate(getActionBarView(), findViewById(R.id.action_bar_container), true)
        //自訂內容
        LayoutInflater.from(this).inflate(getContentView(), findViewById(R.id.content_container), true)
        // Hiding only sets the container to GONE: the action bar is still inflated and btnLeft is
        // still looked up below, so any layout returned by getActionBarView must contain btnLeft.
        if (hideActionBar()) {
            findViewById<FrameLayout>(R.id.action_bar_container).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.btnLeft).setOnClickListener { finish() }
        // The hooks run in this fixed order, so initView and initListener run after the view model
        // observers and the action bar are set up.
        initViewModel()
        initActionBar()
        initView()
        initListener()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The flag is set when another visible window overlaps this one at the touch point. The
        // event is then not passed on to the views.
        if (ev.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
            showOverlayWarning(this@BaseActivity)
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        // From API 31 the window is asked to hide non-system overlay windows while this activity
        // is in front.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.setHideOverlayWindows(true)
        }
    }

    open fun hideActionBar(): Boolean {
        return false
    }

    open fun initView() {}
    open fun initListener() {}
    open fun initActionBar() {
    }

    open fun initViewModel() {
        getViewModel()?.let {
            lifecycle.addObserver(it)

            // Only true and false act; a null value leaves the loading dialog as it is.
            it.autoLoading.observe(this) { isLoading ->
                when (isLoading) {
                    true -> {
                        onLoading()
                    }

                    false -> {
                        finishLoading()
                    }

                    else -> {
                    }
                }
            }

            it.autoError.observe(this) {
                baseError(it)
            }
        }
    }


    /**
     * Branches are tested top to bottom with case-sensitive contains, so a message holding both
     * gson and java.net is ignored. The java.net branch shows a fixed text instead of the raw
     * error. In both the java.net and APP branches the button opens the web page and then finishes
     * this activity.
     */
    private fun baseError(str: String) {
        when {
            //gson 解析錯誤忽略
            str.contains("gson") -> {

            }

            str.contains("java.net") -> {
                Log.e("stan-1.1", str)
                showPromptDialog(
                    "目前APP網路服務壅塞中，請使用「便民查詢網頁」，造成您的不便敬請見諒",
                    btnStr = "前往便民查詢網",
                    listener = {
                        goWeb(this@BaseActivity, "https://vehicle-portal.example/")
                        finish()
                    }
                )
            }

            str.contains("APP") -> {
                Log.e("stan-1.2", str)
                showPromptDialog(
                    str,
                    btnStr = "前往便民查詢網",
                    listener = {
                        goWeb(this@BaseActivity, "https://vehicle-portal.example/")
                        finish()
                    }
                )
            }

            else -> showPromptDialog(str)
        }
    }


    /**
     * 顯示提示訊息窗
     */
    fun showPromptDialog(
        contentStr: String,
        titleStr: String = "提示",
        btnStr: String = "確認",
        listener: () -> Unit = {}
    ) {
        // Posting queues the popup on the UI thread until the container is attached, so it can be
        // called during creation.
        findViewById<LinearLayout>(R.id.container).post {
            toastPopWindow
                .setTitle(titleStr)
                .setContent(contentStr)
                .setDismissBtn(btnStr, listener)
                .show()
        }
    }

    fun showConfirmDialog(
        contentStr: String,
        title: String = "提示",
        btnText: String = "確認",
        cancelText: String = "取消",
        cancelListener: () -> Unit = {},
        confirmListener: () -> Unit = {}
    ) {
        findViewById<LinearLayout>(R.id.container).post {
            confirmPopWindow
                .setTitle(title).setContent(contentStr)
                .setBtnListener(confirmListener, cancelListener).setBtnText(btnText).setCancelText(cancelText).show()
        }
    }


    fun onLoading() {
        // The isFinishing check avoids showing a dialog on a finishing activity, and the isShowing
        // check keeps repeated true values from showing it again.
        if (!this@BaseActivity.isFinishing && !loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    fun finishLoading() {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
    }
}
