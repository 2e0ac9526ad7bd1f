package app.ui.main.home.modules.anc

import app.anc.settings.AncModeFragment

// The noise cancelling pages of the models that have their own (ModuleRegistry): one screen, the modes shown are
// those that the model's headphones offer.
typealias AncPx6Fragment = AncModeFragment
/**
 * These are aliases, not subclasses: each name is AncModeFragment itself, so a change there
 * reaches every model.
 */
typealias AncPi5Fragment = AncModeFragment
typealias AncPi7Fragment = AncModeFragment
