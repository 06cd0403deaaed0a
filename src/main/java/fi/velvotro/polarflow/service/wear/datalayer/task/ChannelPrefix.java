package fi.velvotro.polarflow.service.wear.datalayer.task;

/**
 * The prefix is joined directly to the target path with no separator added, so paths should begin
 * with "/".
 */
interface ChannelPrefix {
    /**
     * Used to prefix path to be edited/read for producer and consumer channel paths.
     * @return The path prefix.
     */
    String getChannelPathPrefix();
}
