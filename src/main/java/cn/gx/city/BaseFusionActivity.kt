package cn.gx.city

import android.os.Bundle
import cn.com.zennotor.ct.sdk.fusion.Fusion
import cn.com.zennotor.ct.sdk.fusion.FusionAgent
import cn.com.zennotor.ct.sdk.helper.CtUtils

/**
 * A page that follows the fusion config: grey in sad mode, and told of each newly loaded config
 * while it is alive.
 */
open class BaseFusionActivity : BaseActivity(), FusionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CtUtils.setViewGrayscale(window.decorView, Fusion.sadMode)
        FusionAgent.addConfig(this)
    }

    override fun onDestroy() {
        FusionAgent.removeConfig(this)
        super.onDestroy()
    }

    override fun setEnabled(on: Boolean) {
        CtUtils.setViewGrayscale(window.decorView, Fusion.sadMode)
    }
}
