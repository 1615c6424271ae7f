/*
 * Plays synthesized audio chunk by chunk through Android's MediaPlayer: each chunk is written to a
 * cache-directory temp file, loaded by descriptor, prepared synchronously and started. start()
 * first launches a HandlerThread whose handler gets message 0, and on later calls resumes the
 * prepared player or posts message 2. The byte-array lock orders chunk loading against
 * stopPlayback, which sets stopRequested, releases the player and quits the thread. The flags
 * initialized, playing, prepared and paused are shared with the handler and the MediaPlayer
 * listeners.
 */
package com.didi.speechsynthesizer.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioDataQueue;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TempFilePlayer extends BasePlayer
{
    private Context context;

    private MediaPlayer mediaPlayer;

    /**
     * Empty array used only as a monitor, shared by chunk loading and stopping.
     */
    private byte[] lock;

    /**
     * True once a chunk has been prepared; start and pause only touch the MediaPlayer when it is
     * set.
     */
    boolean prepared = false;

    int position = 0;

    int pendingCount;

    /**
     * Holds the most recent chunk's file, deleted when that chunk's load finishes.
     */
    File tempFile;

    private PlayerThread playerThread;

    /**
     * Null until the player thread's looper is ready, so messages posted before then are dropped.
     */
    private Handler handler;

    public TempFilePlayer(Context context, AudioDataQueue dataSource, PlayerConfig config,
                   PlayerListener listener)
    {
        this.context = context.getApplicationContext();

        this.dataSource = dataSource;
        this.config = config;
        this.listener = listener;

        setupMediaPlayer();

        this.lock = new byte[0];
    }

    /**
     * Initializes MediaPlayer to be ready when there is data.
     */
    private void setupMediaPlayer()
    {
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnCompletionListener(new CompletionListener(this));

        mediaPlayer.setOnErrorListener(new ErrorListener(this));

        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
    }


    private void playBytes(byte[] b)
    {
        playFromTempFile(b, "");
    }

    /**
     * Plays PCM data by adding header.
     */
    final void playPcmData(byte[] b)
    {
        // Prefixes a header from ServerCommonUtility to the raw PCM before it goes down the
        // temp-file path.
        byte[] buffer = ServerCommonUtility.addCAFHeaderForPCMData(b);
        playBytes(buffer);
    }

    /**
     * Plays input bytes by creating a temporary file.
     */
    private void playFromTempFile(byte[] b, String suffix)
    {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try
        {
            // A fresh file per chunk, so one chunk's load never overwrites another's bytes.
            tempFile = File.createTempFile("didi_speech", suffix, context.getCacheDir());
            tempFile.deleteOnExit();

            fos = new FileOutputStream(tempFile);
            fos.write(b);
            fos.close();

            // Until the first chunk plays, each chunk asks the listener for more data.
            if (!playing)
            {
                listener.onDataRequested(this);
            }

            synchronized (lock)
            {
                // Checked under the lock so that once stopPlayback has run, a chunk arriving late
                // returns here instead of touching the stopped player; the finally block still
                // deletes its file.
                if(stopRequested == true){
                    SpeechLogger.logD("player has stopped by user");
                    return;
                }

                // Clears the previous chunk so the player can accept a new data source.
                mediaPlayer.reset();

                fis = new FileInputStream(tempFile);
                mediaPlayer.setDataSource(fis.getFD());
                fis.close();

                mediaPlayer.setAudioStreamType(config.getAudioStreamType());
                mediaPlayer.prepare();
                // prepare() blocks until ready, so the player is startable when this flag flips.
                prepared = true;
                mediaPlayer.start();

                if (!playing)
                {
                    playing = true;
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            // Every failure is only printed, so a bad chunk leaves playing and prepared as they
            // were.
            e.printStackTrace();
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            // The player keeps its own descriptor, so the chunk's file goes once it is handed on.
            if (tempFile != null)
            {
                tempFile.delete();
            }
        }
    }

    /**
     * Starts player.
     */
    @Override
    public void start()
    {
        // The first start, or the first after a stop, builds the thread; any later call acts as a
        // resume.
        if (!initialized)
        {
            // A stop released the player; a new start makes it again.
            if (mediaPlayer == null)
            {
                setupMediaPlayer();
            }
            playerThread = new PlayerThread("MediaPlayerThread");
            playerThread.start();

            stopRequested = false;
            initialized = true;
        }
        else
        {
            paused = false;
            if (prepared)
            {
                mediaPlayer.start();
            }
            else
            {
                // No chunk prepared yet, so the handler is asked to go on instead.
                postMessage(2);
            }
        }

        listener.onStarted(this);
    }

    /**
     * Pauses player.
     */
    @Override
    protected void pausePlayback(boolean pause)
    {
        paused = pause;
        // Before any chunk is prepared only the flag changes; onPaused fires either way.
        if (prepared)
        {
            mediaPlayer.pause();
        }

        listener.onPaused(this);
    }

    /**
     * Releases MediaPlayer.
     */
    private void releaseMediaPlayer()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void stopPlayback(boolean force, boolean fromUser)
    {
        SpeechLogger.logD("player will stop");
        // A non-forced user stop on a started player that never reached playing is reported as
        // error 4001; stop() passes force true and fromUser false, so it never reports this.
        if (!playing && fromUser && !force && initialized)
        {
            listener.onError(this, 4001);
        }

        synchronized (lock) {
            // Set under the same lock as chunk loading, so a load in progress either finishes
            // first or returns on seeing it.
            stopRequested = true;
            prepared = false;
            paused = false;
            stopped = false;

            if (playing) {
                playing = false;
                mediaPlayer.stop();
            }
        }

        // Nulling the player here is what makes the next start rebuild it.
        releaseMediaPlayer();
        SpeechLogger.logV(" player released");

        try
        {
            if (playerThread != null) {
                playerThread.quit();
                playerThread = null;
            }

            if (handler != null)
            {
                // Drops messages still queued so none run after the stop.
                handler.removeCallbacksAndMessages(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (initialized) {
            initialized = false;

            // onStopped fires only for a started player stopped with fromUser true, never through
            // stop().
            if (fromUser)
            {
                listener.onStopped(this);
            }
        }
    }

    class PlayerThread extends HandlerThread
    {
        final TempFilePlayer player = TempFilePlayer.this;

        public PlayerThread(String name)
        {
            super(name);
        }

        @Override
        protected void onLooperPrepared()
        {
            super.onLooperPrepared();

            // Built on this thread's looper, so every message is handled on the player thread.
            handler = new PlayerHandler(this, getLooper());
            // First message, sent as soon as the handler exists.
            postMessage(0);
        }
    }

    /**
     * Posts a message to handler.
     *
     * @param what
     *            Message ID.
     */
    public void postMessage(int what)
    {
        // Silently skipped until the thread has created the handler.
        if (handler != null)
        {
            handler.sendEmptyMessage(what);
        }
    }
}
