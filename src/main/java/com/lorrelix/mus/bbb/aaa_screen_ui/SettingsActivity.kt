/*
 * Builds the settings screen with a fixed version label and a daily-notification toggle that
 * writes each change straight to AppPreferences. It also has an update button that opens the store
 * page.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.widget.CompoundButton
import utils.hide
import utils.openStorePage
import utils.show
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.base.BaseActivity
import config.AppPreferences
import config.RemoteConfig
import app.binding.SettingsBinding

class SettingsActivity : BaseActivity<SettingsBinding>(SettingsBinding::inflate) {
    
    private fun onDailyNotificationToggled(button: CompoundButton, checked: Boolean) {
        AppPreferences.getInstance().setShowDailyNotification(checked)
    }
    
    private fun initToggle() {
        val checked = AppPreferences.getInstance().shouldShowDailyNotification()
        // The saved state is applied before the listener is attached, so this initial set does not
        // write the preference again.
        binding.showDailyNotificationToggle.isChecked = checked
        binding.showDailyNotificationToggle.setOnCheckedChangeListener(this::onDailyNotificationToggled)
    }
    
    private fun showVersion() {
        binding.versionNameLabel.text = "1.1.11"
    }
    
    override fun initView() {
        setToolbarTitle(getString(R.string.settings))
        showVersion()
        initToggle()
        showTopBar()
        binding.updateButton.setOnClickListener { openStorePage() }
        
        // The button is shown for any remote version code of 12 or higher and hidden for 11 or
        // lower.
        if(RemoteConfig.getInstance().cloudVersionCode>11L) {
            binding.updateButton.show()
        } else {
            binding.updateButton.hide()
        }
    }
}
