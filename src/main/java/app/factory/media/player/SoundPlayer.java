/*
 * Loops one sound from a URI without gaps by alternating two MediaPlayer instances. The
 * constructor starts one player asynchronously and buffers a second from the same URI. Once the
 * second is prepared, it is chained as the first's next player and gets the completion listener.
 * On completion, the buffered player becomes current, a fresh one is buffered, and the finished
 * one is released, so the pair keeps rotating.
 */
package app.factory.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class SoundPlayer {
   public MediaPlayer currentPlayer = null;
   public MediaPlayer nextPlayer = null;
   // Hands playback over to the pre-buffered player so the sound loops without a gap
   public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
         // The swap must come first, because the new buffered player's prepared callback chains
         // itself onto whatever currentPlayer is then.
         SoundPlayer.this.currentPlayer = SoundPlayer.this.nextPlayer;
         SoundPlayer.this.prepareNextPlayer();
         // mp is the finished player, which is no longer held by either field at this point.
         mp.release();
      }
   };
   public Context context;
   public Uri uri;

   public SoundPlayer(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;

      try {
         this.currentPlayer = new MediaPlayer();
         this.currentPlayer.setAudioAttributes(AudioAttributesFactory.createAudioAttributes());
         this.currentPlayer.setDataSource(this.context, uri);
         this.currentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
               // Playback starts only once async preparation finishes, not when the constructor
               // returns.
               SoundPlayer.this.currentPlayer.start();
            }
         });
         this.currentPlayer.prepareAsync();
      } catch (IOException e) {
      } catch (IllegalStateException e) {
      }

      this.prepareNextPlayer();
   }

   public final void prepareNextPlayer() {
      try {
         this.nextPlayer = new MediaPlayer();
         this.nextPlayer.setAudioAttributes(AudioAttributesFactory.createAudioAttributes());
         this.nextPlayer.setDataSource(this.context, this.uri);
         this.nextPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
               SoundPlayer.this.nextPlayer.seekTo(0);
               // The platform starts nextPlayer as soon as currentPlayer ends, and the listener
               // then rotates the fields.
               SoundPlayer.this.currentPlayer.setNextMediaPlayer(SoundPlayer.this.nextPlayer);
               SoundPlayer.this.currentPlayer.setOnCompletionListener(SoundPlayer.this.completionListener);
            }
         });
         this.nextPlayer.prepareAsync();
      } catch (IOException e) {
      } catch (IllegalStateException e) {
      }

   }

   public void pauseIfPlaying() {
      // Only the current player is paused, while nextPlayer stays prepared and unstarted.
      if (this.currentPlayer != null && this.currentPlayer.isPlaying()) {
         this.currentPlayer.pause();
      } else {
         this.currentPlayer.isPlaying();
      }

   }
}
