/*
 * Stand-in backend (see StandIn): the shop's messages.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MessageEndpoints {
    private static final String PATH = "/shop-trade/app/";

    private final State state;

    MessageEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "getMessagesByType.app", true, this::getMessagesByType);
    }

    /** One page of the messages of a type, newest first. */
    private Envelope getMessagesByType(StandIn.Request request) {
        String type = request.get("messageType");
        List<State.Message> ofType = new ArrayList<>();
        for (State.Message message : state.messages) {
            if (message.messageType.equals(type)) {
                ofType.add(message);
            }
        }
        ofType.sort(Comparator.comparing((State.Message m) -> m.sendTime).reversed());
        return Envelope.ok(page(ofType, request.getInt("pageIndex", 1), request.getInt("pageSize", 10)));
    }

    static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        int from = Math.min(rows.size(), (pageIndex - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
