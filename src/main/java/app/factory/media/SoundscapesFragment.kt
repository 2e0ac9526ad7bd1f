/*
 * Shows a two-column grid of soundscape items held by a view model and keeps their playing flags
 * in step with the media session of SoundscapesService. In onStart a MediaBrowserCompat connects
 * to that service; once connected, a MediaControllerCompat is installed on the activity and
 * registered with a callback, and the current metadata and state pick the selected and playing
 * item. Later changes flow through the callback into the shared items, after which the list
 * adapter redraws. onStop disconnects and unregisters, and the timer dialog reports back through
 * accept.
 */
package app.factory.media

import android.content.ComponentName
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.util.d
import app.util.trackNavigation
import app.ui.edittext.IntCallback
import app.ui.edittext.TimerDialog
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.priririx.headphones.soundscapes.R
import com.priririx.headphones.soundscapes.playback.SoundscapesService
import dagger.android.support.DaggerFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SoundscapesFragment : DaggerFragment(), IntCallback {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	/**
	 * Needs viewModelFactory to be injected before the first access; the provider then returns the
	 * same view model instance for this fragment.
	 */
	val viewModel by lazy(LazyThreadSafetyMode.NONE) {
		val viewModelProvider = ViewModelProvider(this, viewModelFactory)
		viewModelProvider[SoundscapesViewModel::class.java]
	}

	/**
	 * Read on first access in onViewCreated; throws with the class name as message when the
	 * arguments lack this key or hold another type.
	 */
	private val identifier by lazy {
		arguments?.get(ParcelableDeviceIdentifier::class.java.name) as? ParcelableDeviceIdentifier
			?: throw IllegalArgumentException(ParcelableDeviceIdentifier::class.java.name)
	}

	private var mediaBrowser: MediaBrowserCompat? = null
	lateinit var appId: String

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_soundscapes, container, false)

	/**
	 * The value is in seconds: 600 sets timer.millis to 600000 and shows formatTime(600000). The
	 * countdown starts only if some item is playing; otherwise the duration is just stored.
	 */
	override fun accept(value: Int) {
		viewModel.run {
			seconds = value
			timer.millis = TimeUnit.SECONDS.toMillis(value.toLong())
			if (viewModel.items.any { it.isPlaying }) {
				timer.start()
			}
		}

		requireView().findViewById<TextView>(R.id.soundscapesRemaining)
			.text = viewModel.formatTime((value * 1000).toLong())

		Analytics.instance.trackNavigation("soundscapes", action = "timer", sourcetag = "timer-$value")
	}

	override fun onResume() {
		super.onResume()

		Analytics.instance.trackNavigation("soundscapes")
	}

	override fun onStart() {
		super.onStart()

		// A new browser is built on every start; onConnected arrives later through
		// connectionCallback.
		mediaBrowser = MediaBrowserCompat(
			requireContext(),
			ComponentName(requireContext(), SoundscapesService::class.java),
			connectionCallback,
			null
		).apply { connect() }
	}

	override fun onStop() {
		if (mediaBrowser?.isConnected == true) {
			mediaBrowser?.disconnect()
		}

		// Detaches the callback from the controller installed on the activity in onConnected.
		MediaControllerCompat.getMediaController(requireActivity())?.unregisterCallback(mediaControllerCallback)

		super.onStop()
	}

	private val connectionCallback = object : MediaBrowserCompat.ConnectionCallback() {

		override fun onConnected() {
			// The connection can finish after the fragment is detached or the browser cleared, so
			// any missing piece ends the call.
			val context = context ?: return
			val activity = activity ?: return
			val mediaBrowser = mediaBrowser ?: return
			val token = mediaBrowser.sessionToken
			val mediaControllerCallback = mediaControllerCallback
			val mediaControllerCompat = MediaControllerCompat(context, token)

			mediaControllerCompat.also { mediaControllerCompat ->
				MediaControllerCompat.setMediaController(activity, mediaControllerCompat)
				mediaControllerCompat.registerCallback(mediaControllerCallback)
				when {
					// No metadata means nothing has been loaded, so every playing flag is cleared.
					mediaControllerCompat.metadata == null -> updatePlaybackState(this@SoundscapesFragment, null)
					else -> {
						val metadata = mediaControllerCompat.metadata
						// The long under this key is narrowed to Int and used as the soundscape
						// index for both the selected and the playing item.
						metadata.getLong("soundscape_thumbnail")
							.let { id ->
								val item = id.toInt()
								viewModel.setSelectedSoundscape(item.toInt())

								when (mediaControllerCompat.playbackState?.state) {
									PlaybackStateCompat.STATE_PLAYING -> {
										viewModel.setPlayingSoundscape(item.toInt())

										val list = view?.findViewById<RecyclerView>(R.id.soundscapesList)
										list?.adapter?.notifyDataSetChanged()
									}
									// Other states, such as buffering, leave the items as they
									// are.
									PlaybackStateCompat.STATE_PAUSED,
									PlaybackStateCompat.STATE_STOPPED -> resetPlayingState()
								}
							}
					}
				}
			}
		}
	}

	private val mediaControllerCallback = object : MediaControllerCompat.Callback() {

		override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
			// Null metadata is ignored, so the selection stays as it was.
			metadata ?: return
			metadata.getLong("soundscape_thumbnail")
				.let { id ->
					with(id.toInt()) {
						viewModel.setPlayingSoundscape(this)
						viewModel.setSelectedSoundscape(this)
					}
				}
		}

		override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
			d { "SoundscapesFragment onPlaybackStateChanged $state" }
			updatePlaybackState(this@SoundscapesFragment, state)
		}

		override fun onSessionDestroyed() {
			// A destroyed session is handled like a null state and clears all playing flags.
			updatePlaybackState(this@SoundscapesFragment, null)
		}
	}

	private fun updatePlaybackState(
		fragment: SoundscapesFragment,
		state: PlaybackStateCompat?
	) {
		d { "SoundscapesFragment updating playback state $state#" }
		// STATE_PLAYING only flags playingItem, which an earlier setPlayingSoundscape must have
		// chosen; states not listed change nothing.
		when (state?.state) {
			PlaybackStateCompat.STATE_PLAYING -> {
				viewModel.playingItem?.isPlaying = true

				val list = view?.findViewById<RecyclerView>(R.id.soundscapesList)
				list?.adapter?.notifyDataSetChanged()
			}
			PlaybackStateCompat.STATE_PAUSED,
			PlaybackStateCompat.STATE_STOPPED,
			null -> resetPlayingState()
		}
	}

	private fun resetPlayingState() {
		viewModel.items
			.filter { it.isPlaying }
			.forEach {
				it.isPlaying = false
			}

		// When the view is already gone the list lookup yields null and only the flags change.
		val list = view?.findViewById<RecyclerView>(R.id.soundscapesList)
		list?.adapter?.notifyDataSetChanged()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		requireView().findViewById<RecyclerView>(R.id.soundscapesList)
			.apply {
				setHasFixedSize(true)
				with(viewModel.items) {
					// The adapter holds the same items list, so flag changes made elsewhere show
					// after notifyDataSetChanged.
					adapter = SoundscapesAdapter(this, ItemSelectedAction(this@SoundscapesFragment))
					layoutManager = GridLayoutManager(requireContext(), 2)
					addItemDecoration(SpacingItemDecoration(size))
				}
			}

		requireView().findViewById<ConstraintLayout>(R.id.timerLayout)
			.run {
				setOnClickListener(object : View.OnClickListener {
					override fun onClick(view: View) {
						Analytics.instance.trackNavigation("soundscapes", action = "timer")
						d { "Soundscape showing timer selection sheet ${viewModel.timer}" }

						// Seconds are cut to whole minutes for the dialog, so 900 gives 15 and 90
						// gives 1.
						TimerDialog
							.newInstance(TimeUnit.SECONDS.toMinutes(viewModel.seconds.toLong()).toInt())
							.show(childFragmentManager, null)
					}
				})
			}

		viewModel.identifier = identifier.identifier

		// Tied to viewLifecycleOwner, so updates stop once the view is destroyed and requireView
		// cannot fail here.
		viewModel.timer.remaining.observe(viewLifecycleOwner, object : Observer<Long> {
			override fun onChanged(t: Long) {
				val remaining = requireView().findViewById<TextView>(R.id.soundscapesRemaining)
				remaining.text = viewModel.formatTime(t)
			}
		})
	}
}
