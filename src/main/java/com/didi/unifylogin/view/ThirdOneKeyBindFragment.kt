/*
 * Sets up the one-key phone bind screen shown after a third-party login, reusing
 * BaseOneKeyFragment and overriding its hooks. updateView changes the title bar texts, shows the
 * divider, hides the problem hint and relabels both buttons. It then switches the shared messager
 * into bind mode with the third-party bind scene. bindListeners gives the two buttons their
 * bind-specific click handlers, and getLoginState reports the bind state.
 */
package com.didi.unifylogin.view

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.utils.LoginState

class ThirdOneKeyBindFragment : BaseOneKeyFragment() {

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return super.createView(inflater, container)
    }

    override fun updateView() {
        super.updateView()
        mTitleBar.setLogoShow(false)
        mTitleBar.setTitle(context.getString(R.string.login_unify_one_key_bind_title))
        mTitleBar.setTitleStyle(context, 3, 30f)
        mTitleBar.setSubTitle(context.getString(R.string.login_unify_one_key_bind_subtitle))

        //显示分割线
        mDivider?.visibility = View.VISIBLE
        mProblemTripText.visibility = View.GONE
        mProblemTripImg?.visibility = View.GONE

        mOtherWay.text = context.getString(R.string.login_unify_one_key_bind_other_phone)
        mOneKeyButton.setBtnText(context.getString(R.string.login_unify_one_key_bind_btn_text))
        // Marks the shared messager as a bind flow, then tags it with the third-party one-key bind
        // scene.
        messager?.setOneKeyBind(true)
        messager.setScene(LoginScene.SCENE_THIRD_ONE_BIND_LOGIN)
    }

    /**
     * Empties the clause in place before the base handling runs, so the base class receives an
     * empty builder; a null clause is passed on as null.
     */
    override fun clearClause(clause: SpannableStringBuilder?) {
        clause?.clear()
        super.clearClause(clause)
    }

    override fun bindListeners() {
        // The base listeners are bound first, so the two calls below replace any click listener
        // the base attached to these same views.
        super.bindListeners()
        mOtherWay.setOnClickListener(OtherPhoneClickListener(this))
        mOneKeyButton.setOnClickListener(BindConfirmClickListener(this))
    }

    /**
     * Reports the third-party one-key bind state instead of the base class's state.
     */
    override fun getLoginState(): LoginState {
        return LoginState.STATE_THIRD_ONE_KEY_BIND
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
