/*
 * Abstract value holder for one hill segment: its position in a sequence, start and end time,
 * distance, duration, speed and heart rate. Every field is final except order, which setOrder can
 * change after construction to renumber segments.
 */
package fi.velvotro.polarflow.data.trainingsession.perioddata;

public abstract class Hill {
    private final long duration;
    private final double speed;
    private final long endTime;
    private final long startTime;
    private int order;
    private final int hr;
    private final int distance;

    /**
     * Argument order differs from field order, and distance is an int while duration is a long, so
     * swapped arguments can still compile.
     */
    public Hill(int order, long startTime, long endTime, int distance, long duration, double speed, int hr) {
        this.order = order;
        this.startTime = startTime;
        this.endTime = endTime;
        this.distance = distance;
        this.duration = duration;
        this.speed = speed;
        this.hr = hr;
    }

    public int getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getHr() {
        return hr;
    }

    public int getOrder() {
        return order;
    }

    public double getSpeed() {
        return speed;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
