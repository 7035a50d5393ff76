package com.dranevia.dashcam.activities

import base.BaseActivity

// The screens that the settings rows open. Each shows the title that the manifest gives it.
class ThemeSettingsActivity : BaseActivity()

class CurrentRouteMapActivity : BaseActivity()

class CameraSettingActivity : BaseActivity()

class ManageStorageActivity : BaseActivity()

class VideoSettingActivity : BaseActivity()

class PrivacyPolicyActivity : BaseActivity()

class AboutUsActivity : BaseActivity()

class LanguageSelectionActivity : BaseActivity()

class UsefulAppsActivity : BaseActivity()

/**
 * Opened from several places: both premium rows, the toolbar button and showNoAdsScreen.
 */
class PremiumFeaturesInfoScreenActivity : BaseActivity()
