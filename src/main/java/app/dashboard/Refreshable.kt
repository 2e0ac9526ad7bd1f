package app.dashboard

interface Refreshable {
    fun refresh()
}
