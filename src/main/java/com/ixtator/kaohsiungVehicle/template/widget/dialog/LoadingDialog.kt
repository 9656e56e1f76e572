/*
 * Loading dialog on a transparent style: getDialogView names the Lottie layout, and initView loads
 * the loading animation into it and turns off cancelling.
 */
package com.ixtator.kaohsiungVehicle.template.widget.dialog

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.base.BaseDialog

class LoadingDialog(context: Context):
    BaseDialog(context,R.style.iosDialogTransparent) {
    override fun getDialogView() = R.layout.custom_lottie_loading
    override fun initView() {
        val mLottieAnimationView = findViewById<LottieAnimationView>(R.id.lottieAnimationView)
        mLottieAnimationView.setAnimation(R.raw.ios_loading)
        // Back presses and outside taps cannot dismiss it, so it has to be closed in code.
        this.setCancelable(false)
    }
}
