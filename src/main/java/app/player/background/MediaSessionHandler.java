/*
 * Media-session callback that turns MEDIA_BUTTON intents into control intents for the player
 * service. Play, pause, play/pause and stop all send the same SERVICE_PLAY_STOP_TOGGLE command.
 * The static isPlaying flag gates them, so play toggles only while stopped, and pause or stop only
 * while playing. Previous and next send their own commands. The transport callbacks such as onPlay
 * are empty, so play or skip commands from a session controller have no effect; only key events
 * reach the service.
 */
package app.player.background;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import app.player.ui.ServiceIntents;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

/**
 * (Re)translate media buttons into internal commands,
 * i.e. a MEDIA_BUTTON from outside triggers play/stop
 * or prev/next.
 */
public final class MediaSessionHandler extends MediaSessionCompat.Callback
{
    public final PlayerForegroundService service;

    public MediaSessionHandler(PlayerForegroundService service) {
        super();
        this.service = service;
    }

    @Override
    public boolean onMediaButtonEvent(Intent intent) {
        Integer keyCode = null;
        String action;
        if (intent == null) {
            action = null;
        } else {
            action = intent.getAction();
        }
        // Intents with any other action, including a null intent, go to the default callback
        // handling.
        if ("android.intent.action.MEDIA_BUTTON".equals(action)) {
            KeyEvent keyEvent;
            if (intent == null) {
                keyEvent = null;
            } else {
                keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
            }
            if (!(keyEvent instanceof KeyEvent)) {
                keyEvent = null;
            }
            // only key-down events are handled
            if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (keyEvent != null) {
                keyCode = keyEvent.getKeyCode();
            }
            // play
            if (keyCode != null && keyCode.intValue() == KeyEvent.KEYCODE_MEDIA_PLAY && !PlayerForegroundService.isPlaying) {
                Context applicationContext = service.getApplicationContext();
                ServiceIntents.sendControlIntent(applicationContext, "SERVICE_PLAY_STOP_TOGGLE");
                return true;
            }
            // pause
            if (keyCode != null && keyCode.intValue() == KeyEvent.KEYCODE_MEDIA_PAUSE && PlayerForegroundService.isPlaying) {
                Context applicationContext = service.getApplicationContext();
                ServiceIntents.sendControlIntent(applicationContext, "SERVICE_PLAY_STOP_TOGGLE");
                return true;
            }
            // play/pause
            if (keyCode != null && keyCode.intValue() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                Context applicationContext = service.getApplicationContext();
                ServiceIntents.sendControlIntent(applicationContext, "SERVICE_PLAY_STOP_TOGGLE");
                return true;
            }
            // stop
            if (keyCode != null && keyCode.intValue() == KeyEvent.KEYCODE_MEDIA_STOP && PlayerForegroundService.isPlaying) {
                Context applicationContext = service.getApplicationContext();
                ServiceIntents.sendControlIntent(applicationContext, "SERVICE_PLAY_STOP_TOGGLE");
                return true;
            }
            // previous
            if (keyCode != null && keyCode.intValue() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                Context applicationContext = service.getApplicationContext();
                ServiceIntents.sendControlIntent(applicationContext, "SERVICE_PREV");
                return true;
            }
            // next
            if (keyCode != null && keyCode.intValue() == KeyEvent.KEYCODE_MEDIA_NEXT) {
                Context applicationContext = service.getApplicationContext();
                ServiceIntents.sendControlIntent(applicationContext, "SERVICE_NEXT");
                return true;
            }
            // An unmatched key code, such as a volume key, returns false and so marks the button
            // as not handled.
            return false;
        }
        return super.onMediaButtonEvent(intent);
    }

    // The transport callbacks below do nothing; media buttons
    // are handled in onMediaButtonEvent.

    @Override
    public void onPlay() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSkipToNext() {
    }

    @Override
    public void onSkipToPrevious() {
    }
}
