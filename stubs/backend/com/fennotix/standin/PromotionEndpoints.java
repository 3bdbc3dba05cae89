/*
 * Stand-in backend (see StandIn): the shops' promotions (the older promotion screens) and the
 * pictures uploaded for them, kept in State and served back at /pictures/<id>.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores each shop's promotions and uploaded pictures in the shared State, and serves them back
 * through five form routes and one raw route. Listing walks the promotions from last to first, so
 * later ones come first, and hands the rows to MessageEndpoints.page. Create and update both read
 * the form through fill and change nothing if it refuses. An upload stores the decoded bytes
 * re-encoded as Base64 and answers the /pictures/ address, which picture later serves as PNG or
 * JPEG according to the leading bytes.
 */
class PromotionEndpoints {
    private static final String PATH = "/shop-trade/app/";
    private static final String PICTURES = "/pictures/";

    private final State state;
    private String pictureBase;

    PromotionEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        pictureBase = standIn.url() + PICTURES;
        standIn.add(PATH + "getActivityList.app", true, this::getActivityList);
        standIn.add(PATH + "getActivityDetail.app", true, this::getActivityDetail);
        standIn.add(PATH + "uploadPicture.app", true, this::uploadPicture);
        standIn.add(PATH + "createActivity.app", true, this::createActivity);
        standIn.add(PATH + "updateActivity.app", true, this::updateActivity);
        standIn.addRaw(PICTURES, this::picture);
    }

    /** One page of the promotions of the shop (shopMdf: its id), newest first. */
    private Envelope getActivityList(StandIn.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = state.promotions.size() - 1; i >= 0; i--) {
            State.Promotion promotion = state.promotions.get(i);
            if (promotion.shopId.equals(request.get("shopMdf"))) {
                rows.add(row(promotion));
            }
        }
        return Envelope.ok(MessageEndpoints.page(rows, request.getInt("pageIndex", 1), request.getInt("pageSize", 10)));
    }

    private Envelope getActivityDetail(StandIn.Request request) {
        State.Promotion promotion = state.promotion(request.get("activityId"));
        if (promotion == null) {
            return Envelope.fail("活动不存在");
        }
        Map<String, Object> detail = row(promotion);
        detail.put("description", promotion.description);
        detail.put("notice", promotion.notice);
        List<Map<String, String>> logos = new ArrayList<>();
        for (String url : promotion.logos) {
            Map<String, String> logo = new HashMap<>();
            logo.put("imgUrl", url);
            logos.add(logo);
        }
        detail.put("logos", logos);
        return Envelope.ok(detail);
    }

    /** picData: the picture in Base64; answers the address it is served at. */
    private Envelope uploadPicture(StandIn.Request request) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(request.get("picData") == null ? "" : request.get("picData"));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length == 0) {
            return Envelope.fail("图片上传失败");
        }
        State.Picture picture = new State.Picture();
        picture.id = State.unusedId("pic", state.pictures, p -> p.id);
        picture.data = Base64.getEncoder().encodeToString(data);
        state.pictures.add(picture);
        return Envelope.ok(pictureBase + picture.id);
    }

    private Envelope createActivity(StandIn.Request request) {
        if (state.shop(request.get("shopKey")) == null) {
            return Envelope.fail("店铺不存在");
        }
        State.Promotion promotion = new State.Promotion();
        promotion.shopId = request.get("shopKey");
        String refusal = fill(promotion, request);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        promotion.id = State.unusedId("p", state.promotions, p -> p.id);
        state.promotions.add(promotion);
        return Envelope.ok(promotion.id);
    }

    private Envelope updateActivity(StandIn.Request request) {
        State.Promotion promotion = state.promotion(request.get("activityId"));
        if (promotion == null) {
            return Envelope.fail("活动不存在");
        }
        State.Promotion changed = new State.Promotion();
        String refusal = fill(changed, request);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        promotion.name = changed.name;
        promotion.shopPrice = changed.shopPrice;
        promotion.promotionPrice = changed.promotionPrice;
        promotion.startTime = changed.startTime;
        promotion.endTime = changed.endTime;
        promotion.description = changed.description;
        promotion.notice = changed.notice;
        promotion.logos = changed.logos;
        return Envelope.ok(promotion.id);
    }

    /** Reads the form into the promotion; answers why it is refused, or null. */
    private static String fill(State.Promotion promotion, StandIn.Request request) {
        promotion.name = request.get("name");
        if (promotion.name == null || promotion.name.isEmpty()) {
            return "活动名称不能为空";
        }
        try {
            promotion.shopPrice = new BigDecimal(request.get("shopPrice")).toPlainString();
            promotion.promotionPrice = new BigDecimal(request.get("promotionPrice")).toPlainString();
        } catch (RuntimeException e) {
            return "价格格式不正确";
        }
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setLenient(false);
            promotion.startTime = new SimpleDateFormat("yyyy-MM-dd").format(day.parse(request.get("startTime"))) + " 00:00:00";
            promotion.endTime = new SimpleDateFormat("yyyy-MM-dd").format(day.parse(request.get("endTime"))) + " 23:59:59";
        } catch (ParseException | RuntimeException e) {
            return "活动时间格式不正确";
        }
        promotion.description = request.get("description");
        promotion.notice = request.get("notice") == null ? "" : request.get("notice");
        String logos = request.get("logos");
        promotion.logos = logos == null || logos.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(logos.split(",")));
        return null;
    }

    private static Map<String, Object> row(State.Promotion promotion) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", promotion.id);
        row.put("name", promotion.name);
        row.put("shopPrice", promotion.shopPrice);
        row.put("promotionPrice", promotion.promotionPrice);
        row.put("startTime", promotion.startTime);
        row.put("endTime", promotion.endTime);
        return row;
    }

    /** GET /pictures/<id>: the bytes of an uploaded picture. */
    private void picture(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(PICTURES.length());
        byte[] data = null;
        synchronized (state) {
            for (State.Picture picture : state.pictures) {
                if (picture.id.equals(id)) {
                    data = Base64.getDecoder().decode(picture.data);
                }
            }
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        boolean png = data.length > 4 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        exchange.getResponseHeaders().set("Content-Type", png ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
