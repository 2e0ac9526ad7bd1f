/*
 * Builds analytics events, queues them in memory and hands them to a background EngineLoop thread
 * that batches, stores and uploads them. When disabled, each tracking call returns at once.
 * Otherwise it fills an Event through createEvent and passes it to enqueueEvent. That method
 * appends the event under eventsLock on a coroutine, starts the engine thread if it is not running
 * and signals eventsCondition. sendFullConfig keeps a copy of the event without its config for
 * each device, so later sendPartialConfig calls can resend it with a new config. After
 * setEnabled(false) the engine cannot start again, because stopped is never cleared and the
 * coroutine scope is cancelled.
 */
package app.analytics

import app.cache.monitor.moshi
import app.cache.monitor.toJson2
import app.cache.provider.CloudApiHolder
import app.cache.provider.DeviceInfo
import app.cache.provider.JsonFileStore
import app.cache.provider.SettingsStore
import app.core.viewmodel.Preferences
import app.device.DeviceIdentifier
import common.logging.LoggerFactory
import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.Connection
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.analytics.EventType
import com.priririx.sdk.model.analytics.HeadphoneConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class AnalyticsImpl(val api: CloudApiHolder,
                    val deviceInfo: DeviceInfo,
                    val appSettings: SettingsStore,
                    val filesystem: JsonFileStore,
                    val sharedPref: Preferences) : Analytics {

    private val log = LoggerFactory.getLogger(AnalyticsImpl::class.java)

    /**
     * Stamped on each created or resent event and then advanced, so in a new instance events are
     * numbered 0, 1, 2 and so on.
     */
    private var sequenceNumber: Long = 0

    /**
     * Starts from the stored preference, or false if it is absent; setEnabled changes only this
     * in-memory value.
     */
    private var enabled: Boolean = sharedPref.sharedPreferences.getBoolean(sharedPref.analyticsKey, false)

    var started = false
    /**
     * True while EngineLoop sleeps through its 2.5 s collecting window; enqueueEvent interrupts
     * the engine thread when it sees this set.
     */
    var sleeping = false
    private var engineThread: Thread? = null
    private var stopped = false

    /**
     * A random UUID with the dashes removed, giving 32 hex characters shared by every event of
     * this instance.
     */
    val sessionId = UUID.randomUUID().toString().replace("-", "")
    /**
     * Filled by enqueueEvent and by failed uploads, and drained by EngineLoop, which reads and
     * clears it while holding eventsLock.
     */
    val pendingEvents = mutableListOf<Event>()
    /**
     * Guards only the check-and-start in startEngine, separately from eventsLock.
     */
    private val eventsMonitor = Object()
    val eventsLock = ReentrantLock()
    val eventsCondition = eventsLock.newCondition()

    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Per-device template taken from the last full config event; a device with no entry gets no
     * partial events.
     */
    private val partialEvents = mutableMapOf<DeviceIdentifier, Event?>()

    /**
     * Called from enqueueEvent with eventsLock held. The monitor keeps two callers from creating
     * two threads, and stopped blocks any start after disabling. EngineLoop clears started when it
     * exits, so a later event can start a new thread.
     */
    private fun startEngine() {
        synchronized(eventsMonitor) {
            if (!started && !stopped) {
                started = true
                engineThread = Thread(EngineLoop(this))
                engineThread?.start()
            }
        }
    }

    /**
     * Fills in session, sequence number, time, app and phone fields, then advances sequenceNumber.
     * Callers may overwrite any of these afterwards, as sendFullConfig does for the headphone
     * fields.
     */
    private fun createEvent(type: EventType,
                            action: Action? = null): Event {
        val evt = Event()
        evt.type = type
        evt.action = action
        evt.sessionid = sessionId
        evt.sequencenumber = sequenceNumber
        evt.localtime = Date()
        evt.client = "Headphones Android"
        evt.clientversion = deviceInfo.getAppVersion()
        evt.platform = "Android"
        evt.platformversion = deviceInfo.getOsVersion()
        evt.devicename = deviceInfo.getDeviceModel()
        evt.devicemanufacturer = deviceInfo.getManufacturer()
        evt.connection = Connection.none
        sequenceNumber += 1
        return evt
    }

    override fun sendPartialConfig(deviceId: DeviceIdentifier?, config: HeadphoneConfig) {
        if (!enabled) {
            return
        }
        deviceId ?: return
        log.debug( "Recording analytics partial headphoneconfigevent: device=$deviceId" )
        // Reuses the stored template, so the partial event carries the product, serial, version
        // and headphone-side fields that sendFullConfig set, with only startup, sequence, config
        // and time replaced.
        val origEvent = partialEvents[deviceId]
        if (origEvent != null) {
            origEvent.startup = false
            origEvent.sequencenumber = sequenceNumber
            origEvent.config = config
            origEvent.localtime = Date()
            sequenceNumber += 1
            enqueueEvent(origEvent)
        }
    }

    override fun trackNavigation(sourcePage: String?,
                                 sourceSubpage: String?,
                                 sourceControl: String?,
                                 sourceTag: String?,
                                 fill: ((Event) -> Unit)?) {
        if (!enabled) {
            return
        }
        sourcePage ?: return
        val navEvent = createEvent(EventType.navigationevent)
        navEvent.sourcepage = sourcePage
        navEvent.sourcesubpage = sourceSubpage
        navEvent.sourcecontrol = sourceControl
        navEvent.sourcetag = sourceTag
        // Runs after the source fields are set, so the callback can overwrite them.
        fill?.invoke(navEvent)
        enqueueEvent(navEvent)
    }

    override fun trackEvent(logTag: String, closure: (Event) -> Unit) {
        if (!enabled) {
            return
        }
        val event = createEvent(EventType.navigationevent)
        // The caller sets every field beyond those from createEvent, including the event type if
        // it should differ.
        closure.invoke(event)
        enqueueEvent(event)
    }

    override fun sendFullConfig(deviceId: DeviceIdentifier, product: String,
                                serial: String, version: String, config: HeadphoneConfig) {
        if (!enabled) {
            return
        }
        log.debug( "Recording analytics full headphoneconfigevent: device=$deviceId" )
        val event = createEvent(EventType.headphoneconfigevent)
        event.startup = true
        event.product = product
        event.serial = serial
        event.devicemanufacturer = "Bowers & Wilkins"
        event.devicename = product
        event.platform = "headphones"
        event.platformversion = version

        // Copy of the event without config, reused later for partial config events
        val old = try {
            // A JSON round trip made before config is assigned gives a separate object without
            // config; if it fails, any earlier template for this device stays in place.
            val jsonConf = event.toJson2(Event::class.java)
            moshi.adapter(Event::class.java).fromJson(jsonConf)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

        old?.let { partialEvents[deviceId] = old }
        event.config = config

        enqueueEvent(event)
    }

    private fun enqueueEvent(event: Event) {
        // Cuts short the engine's 2.5 s collecting sleep. The engine then skips sending that round
        // and waits on eventsCondition, and the signal from this call's coroutine starts a fresh
        // collecting window.
        if (sleeping) {
            engineThread!!.interrupt()
        }
        scope.launch {
            runCatching {
                // The engine holds this lock through its whole sleep and upload; if the lock is
                // not obtained within one second, this event is not added.
                if (eventsLock.tryLock(1, TimeUnit.SECONDS)) {
                    try {
                        pendingEvents.add(event)
                        startEngine()
                        eventsCondition.signal()
                    } finally {
                        eventsLock.unlock()
                    }
                }
            }
        }
    }

    /**
     * Runs on the engine thread with eventsLock held and blocks until the upload ends. A success
     * or an HTTP 400 deletes events.json. Other errors put the batch back into pendingEvents for
     * the next round. An InterruptedException leaves the batch only in events.json, which the next
     * engine run reads back.
     */
    fun sendEventsToService(events: Array<Event>) = runBlocking {
        try {
            api.getApi().sendAnalyticsEvents(events, false)
            deleteStoredEvents()
        } catch (ex: Exception) {
            if (ex !is InterruptedException) {
                log.warn( "Analytics: error received: $ex" )
                if (ex is HttpException && ex.code() == 400) {
                    deleteStoredEvents()
                } else {
                    pendingEvents.addAll(events)
                }
            }
        }
    }

    private fun deleteStoredEvents() {
        filesystem.delete("events.json")
    }

    /**
     * True only after setEnabled(false) and once the queue is empty; it also clears started so the
     * finished engine no longer counts as running.
     */
    fun isFinished(): Boolean {
        if (stopped && pendingEvents.isEmpty()) {
            started = false
            return true
        }
        return false
    }

    /**
     * Enabling only sets the flag. Disabling interrupts the engine, signals under the lock to
     * release a pending await, and cancels the scope so queued enqueue coroutines do not run.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) {
            stopped = true
            engineThread?.interrupt()
            eventsLock.lock()
            try {
                eventsCondition.signal()
            } finally {
                eventsLock.unlock()
            }
            scope.cancel()
        }
    }

}
