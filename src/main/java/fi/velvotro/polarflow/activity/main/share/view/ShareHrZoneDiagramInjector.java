/*
 * Stores the given DurationFormatter in the diagram's formatter field, a static member-injection
 * step for ShareHrZoneDiagram.
 */
package fi.velvotro.polarflow.activity.main.share.view;

import fi.velvotro.polarflow.core.utils.DurationFormatter;

public abstract class ShareHrZoneDiagramInjector implements dagger.MembersInjector {
  public static void injectZoneData(ShareHrZoneDiagram diagram, DurationFormatter dataFormatter) {
    diagram.formatter = dataFormatter;
  }
}
