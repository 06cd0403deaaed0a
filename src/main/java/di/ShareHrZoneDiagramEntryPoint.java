package di;

import fi.velvotro.polarflow.activity.main.share.view.ShareHrZoneDiagram;

/**
 * Injects the members of the shared heart rate zone diagram; its InjectableView base calls it once.
 */
public interface ShareHrZoneDiagramEntryPoint {
    void injectShareHrZoneDiagram(ShareHrZoneDiagram shareHrZoneDiagram);
}
