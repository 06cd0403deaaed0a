/*
 * Declares the playback operations: play, pause, stop, track skipping and a position query.
 */
package fi.velvotro.polarflow.service.mediacontrol;

public interface MediaControlActions {

    void play();

    void pause();

    int getPosition();

    void stop();

    void next();

    void previous();
}
