package fi.velvotro.polarflow.activity.main.fwupdate;

/**
 * Adds nothing of its own; implementing it means implementing FwUpdateHost.Listener.
 */
public interface FwUpdateComponent extends FwUpdateHost.Listener {}
