package app.dashboard

/** The one Refreshable interface, which NavigationObserver refreshes: the dashboard's name for it. */
typealias Refreshable = app.factories.Refreshable
