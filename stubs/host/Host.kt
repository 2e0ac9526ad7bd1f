package stubs.host

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowInstrumentation
import java.time.Duration

/**
 * Stand-in for the part of Android that runs the app's activities, for runs under Robolectric (the Android host):
 * it starts the launcher activity as the home screen does, starts each activity that the app asks for, moves the
 * one behind out of the front and destroys the finished ones, starts the services that the app starts, binds the app
 * to the services that it binds to, and lets the main thread's time pass.
 */
object Host {
    init {
        // Android binds the app to the service that the manifest declares for the intent, created for the first bind
        // and destroyed after the last unbind; Robolectric does the same when told to (else it hands out no binder)
        System.setProperty("robolectric.bindRealServices", "true")
    }

    private val running = mutableListOf<ActivityController<out Activity>>()

    val front: Activity get() = running.last().get()

    /** Starts the app from its launcher entry, as the home screen does, and follows what it starts. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Intents for other apps (the phone's settings, a browser) that the app started, latest last. */
    val elsewhere = mutableListOf<Intent>()

    /** Starts the activity that [intent] names and follows what it starts; returns the activity in front. */
    fun start(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) }
        // Only pauses the activity behind; Android also stops it once a covering activity is
        // shown.
        running.lastOrNull()?.let { if (it.get().lifecycleState().isAtLeast(Lifecycle.State.RESUMED)) it.pause() }
        // Activities of other apps are only recorded in elsewhere and never run, whereas Android
        // starts them.
        if (component?.packageName != app.packageName) {
            // another app comes to the front; the user comes back with [back]
            elsewhere += intent
            return front
        }
        running += Robolectric.buildActivity(Class.forName(component.className).asSubclass(Activity::class.java),
            Intent(intent).setComponent(component)).setup()
        return follow()
    }

    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** Robolectric's records of the services that run because the app bound them, by class name. */
    @Suppress("UNCHECKED_CAST")
    private fun boundRecords() = (shadowOf(ShadowInstrumentation.getInstrumentation()).field("realBoundServices")!!.field("records")
        as Map<ComponentName, Any>).mapKeys { it.key.className }

    /** The services that the app started, by class name, the latest of each (the bound ones: [boundRecords]). */
    val started = mutableMapOf<String, ServiceController<out Service>>()
    private val destroyed = mutableSetOf<Service>()

    /** Host's own binds to the bound services that the app started, by class name, and the intent that tells them apart. */
    private val kept = mutableMapOf<String, ServiceConnection>()
    private const val KEEP = "kept by Host"

    /**
     * Android's part: a started service that stopped itself is destroyed (a bound one is held by its bind), and each
     * start that the app asked for goes to its service, created at its first start; the bound one takes it if bound,
     * and outlives the app's last unbind until it stops itself (Host holds a bind of its own while it is started).
     */
    private fun startServices() {
        val app = RuntimeEnvironment.getApplication()
        started.values.filter { shadowOf(it.get()).isStoppedBySelf && destroyed.add(it.get()) }.forEach { it.destroy() }
        kept.filterKeys { shadowOf(boundRecords().getValue(it).field("service") as Service).isStoppedBySelf }
            .forEach { (name, keeper) -> kept.remove(name); app.unbindService(keeper) }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val name = intent.component!!.className
            val bound = boundRecords()[name]
            if (bound != null) {
                // Robolectric lists each bind with the starts, Host's own too
                if (intent.identifier == KEEP || Intent.FilterComparison(intent) in bound.field("binders") as Map<*, *>) continue
                (bound.field("service") as Service).onStartCommand(intent, 0, 1)
                kept.getOrPut(name) {
                    object : ServiceConnection {
                        override fun onServiceConnected(name: ComponentName, service: IBinder?) {}
                        override fun onServiceDisconnected(name: ComponentName) {}
                    }.also { app.bindService(Intent(intent).setIdentifier(KEEP), it, 0) }
                }
                continue
            }
            @Suppress("UNCHECKED_CAST")
            (started[name]?.takeIf { it.get() !in destroyed } ?: Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
                .also { started[name] = it }).withIntent(intent).startCommand(0, 1)
        }
    }

    /** Ends the app's activities, as Android does when the process ends. */
    fun end() {
        running.reversed().forEach { destroy(it) }
        running.clear()
        elsewhere.clear()
        started.clear()
        destroyed.clear()
        kept.clear()
    }

    /** Takes the activity through pause and stop, as far as it has not gone yet, to its destruction. */
    private fun destroy(controller: ActivityController<out Activity>) {
        val state = controller.get().lifecycleState()
        if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        if (state != Lifecycle.State.DESTROYED) controller.destroy()
    }

    /** The user comes back to the app from another one: the activity in front resumes. */
    fun back(): Activity {
        running.last().let { if (!it.get().lifecycleState().isAtLeast(Lifecycle.State.RESUMED)) it.resume() }
        return follow()
    }

    /** Lets [millis] of the main thread's time pass, then starts what the app asked for and ends the finished activities. */
    fun follow(millis: Long = 0): Activity {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        startServices()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        running.filter { it.get().isFinishing }.forEach { finished ->
            running.remove(finished)
            destroy(finished)
        }
        // a launcher intent in a new task while the app's task runs brings that task to the front, as Android does
        if (next != null && next.hasCategory(Intent.CATEGORY_LAUNCHER) && next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && running.isNotEmpty()) return back()
        if (next != null) return start(next)
        return front
    }

    /** Runs the main thread, 50 ms of its time at a turn, until [outcome] gives a value, for up to [seconds]. */
    fun <T : Any> waitFor(seconds: Long = 60, outcome: () -> T?): T {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (true) {
            follow(50)
            outcome()?.let { return it }
            if (System.nanoTime() > end) throw AssertionError("no outcome in $seconds s; in front: ${describe()}")
            Thread.sleep(10)
        }
    }

    /** The fragments shown in front, innermost last. */
    fun fragments(activity: Activity = front): List<Fragment> {
        fun shown(fragments: List<Fragment>): List<Fragment> =
            fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
        return shown((activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty())
    }

    /** The visible views of [activity] of [type], in layout order. */
    fun <T : View> views(type: Class<T>, activity: Activity = front): List<T> {
        fun all(view: View): List<View> =
            if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())
        return all(activity.window.decorView).filterIsInstance(type)
    }

    /** The screen in front as a user sees it: activity, fragments, visible texts and [buttons]. */
    fun describe(activity: Activity = front): String = buildString {
        append("activity: ").append(activity.javaClass.name).append('\n')
        append("fragments: ").append(fragments(activity).joinToString { it.javaClass.name }).append('\n')
        views(TextView::class.java, activity).filter { it.text.isNotBlank() }.forEach {
            append(if (it is Button) "  [${it.text}]" else "  ${it.text}").append('\n')
        }
    }

    private fun Activity.lifecycleState() = (this as androidx.lifecycle.LifecycleOwner).lifecycle.currentState
}
