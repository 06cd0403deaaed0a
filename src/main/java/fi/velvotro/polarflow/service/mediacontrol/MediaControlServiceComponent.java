/*
 * Declares the single hook that fills a MediaControlService's injected members.
 */
package fi.velvotro.polarflow.service.mediacontrol;

public interface MediaControlServiceComponent {
    void injectService(MediaControlService mediaControlService);
}
