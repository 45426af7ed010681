/*
 * Carries four demand counts, held as strings, from whoever creates the event to whoever receives
 * it; the constructor sets every field.
 */
package com.zx.edu.aitorganization.entity.event;

public class DemandTabEvent {
    public DemandTabEvent(String publishingCount, String bidingCount, String completeCount, String finishCount) {
        this.publishingCount = publishingCount;
        this.bidingCount = bidingCount;
        this.completeCount = completeCount;
        this.finishCount = finishCount;
    }

    public String publishingCount;
        public String bidingCount;
        public String completeCount;
        public String finishCount;
}
