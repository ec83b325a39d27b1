/*
 * Carries one int type code through EventBus; NewsAdapter posts type 3 after each love toggle.
 */
package com.welsalor.news.event;

public class NewsEvent {
    public int type;

    public NewsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
