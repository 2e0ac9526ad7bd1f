package app.ui.main.home.modules.settings

import app.productsettings.ProductSettingsFragment

// The settings page of the bottom sheet's module pager (ModuleRegistry) is the product settings list.
typealias SettingsFragment = ProductSettingsFragment
