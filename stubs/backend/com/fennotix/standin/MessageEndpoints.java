/*
 * Stand-in backend (see StandIn): the shop's messages.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageEndpoints {
    private static final String PATH = "/shop-trade/app/";

    private final State state;

    MessageEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(PATH + "getMessagesByType.app", true, this::getMessagesByType);
        standIn.add(PATH + "getMessages.app", true, this::getMessages);
    }

    /** One page of the messages of a type, newest first. */
    private Envelope getMessagesByType(StandIn.Request request) {
        String type = request.get("messageType");
        List<State.Message> ofType = new ArrayList<>();
        for (State.Message message : newestFirst(request.account)) {
            if (message.messageType.equals(type)) {
                ofType.add(message);
            }
        }
        return Envelope.ok(page(ofType, request.getInt("pageIndex", 1), request.getInt("pageSize", 10)));
    }

    /** Each type that has messages with its shown name and its latest message, newest first. */
    private Envelope getMessages(StandIn.Request request) {
        Map<String, Map<String, Object>> types = new LinkedHashMap<>();
        for (State.Message message : newestFirst(request.account)) {
            if (!types.containsKey(message.messageType)) {
                Map<String, Object> row = new HashMap<>();
                row.put("messageType", message.messageType);
                row.put("messageTypeDetail", state.messageTypes.get(message.messageType));
                row.put("title", message.title);
                row.put("content", message.content);
                row.put("sendTime", message.sendTime);
                types.put(message.messageType, row);
            }
        }
        return Envelope.ok(new ArrayList<>(types.values()));
    }

    /** The messages the account's shop receives (its own and those sent to every shop). */
    private List<State.Message> newestFirst(State.Account account) {
        List<State.Message> mine = new ArrayList<>();
        for (State.Message message : state.messages) {
            if (message.shopId == null || message.shopId.isEmpty() || message.shopId.equals(account.shopId)) {
                mine.add(message);
            }
        }
        mine.sort(Comparator.comparing((State.Message m) -> m.sendTime).reversed());
        return mine;
    }

    static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        int from = Math.min(rows.size(), (pageIndex - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }
}
