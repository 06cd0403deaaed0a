/*
 * Holds one hill segment's start and end times, distance, duration, speed and heart rate as
 * abstract base data for subclasses. Every field except order is final and fixed at construction,
 * so only the order can change afterwards.
 */
package fi.velvotro.polarflow.models.trainingsession;

public abstract class Hill {
    /**
     * The only mutable field, changed through setOrder.
     */
    private int order;
    private final long startTime;
    private final long endTime;
    private final int distance;
    private final long duration;
    private final double speed;
    private final int hr;

    /**
     * Stores each argument as given, with no range checks.
     */
    public Hill(final int order,
                final long startTime,
                final long endTime,
                final int distance,
                final long duration,
                final double speed,
                final int hr) {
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
