/*
 * Stand-in backend (see StandIn): the ordering module switched on for a shop, and its dining areas
 * and tables, kept in State (Shop.diancanOpen, areas, tables). A table with an open order (see
 * TradeEndpoints) is in use; the board shows each table's state.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TableEndpoints {
    private static final String SHOP = "/ordering-diancan/app/diancan/shop/";
    private static final String AREA = "/ordering-diancan/app/diancan/area/";
    private static final String TABLE = "/ordering-diancan/app/diancan/shop/table/";
    private static final int MAX_AREAS = 10;
    /** A shop's first areas can't be deleted. */
    private static final int KEPT_AREAS = 2;
    private static final String[] STATUS_NAMES = {"空闲", "点单中", "用餐中"};

    private final State state;

    TableEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        standIn.add(SHOP + "openDiancan.app", true, this::openDiancan);
        standIn.add(SHOP + "isOpenDiancan.app", true, this::isOpenDiancan);
        // the shop module's Home asks the same under its own prefix
        standIn.add("/acaomei-diancan/app/diancan/shop/isOpenDiancan.app", true, this::isOpenDiancan);
        standIn.add(AREA + "areaList.app", true, request -> Envelope.ok(areaRows(request.get("shopId"), false)));
        standIn.add(AREA + "controllerAreaList.app", true, request -> Envelope.ok(areaRows(request.get("shopId"), true)));
        standIn.add(AREA + "addArea.app", true, this::addArea);
        standIn.add(AREA + "updateArea.app", true, this::updateArea);
        standIn.add(AREA + "deleteArea.app", true, this::deleteArea);
        standIn.add(TABLE + "list.app", true, request -> Envelope.ok(areaTables(request.get("shopId"), false)));
        standIn.add(TABLE + "listCotroller.app", true, request -> Envelope.ok(areaTables(request.get("shopId"), true)));
        standIn.add(TABLE + "getCustomizedShops.app", true, this::tablesOfStatus);
        standIn.add(TABLE + "tableDetail.app", true, this::tableDetail);
        standIn.add(TABLE + "addTable.app", true, this::addTable);
        standIn.add(TABLE + "updateTable.app", true, this::updateTable);
        standIn.add(TABLE + "delete.app", true, this::deleteTable);
        standIn.add(TABLE + "bindCode.app", true, this::bindCode);
    }

    private Envelope openDiancan(StandIn.Request request) {
        State.Shop shop = state.shop(request.get("shopId"));
        if (shop == null) {
            return Envelope.fail("店铺不存在");
        }
        shop.diancanOpen = true;
        return new Envelope(1, "开通成功", "true");
    }

    private Envelope isOpenDiancan(StandIn.Request request) {
        State.Shop shop = state.shop(request.get("shopId"));
        return shop == null ? Envelope.fail("店铺不存在") : Envelope.ok(String.valueOf(shop.diancanOpen));
    }

    /** The shop's areas in order; for the board only those that have tables. */
    private List<Map<String, Object>> areaRows(String shopId, boolean withTablesOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Area area : areasOf(shopId)) {
            if (!withTablesOnly || !tablesOf(area).isEmpty()) {
                rows.add(areaRow(area));
            }
        }
        return rows;
    }

    /** The shop's areas with their tables; for the board only the areas that have tables. */
    private List<Map<String, Object>> areaTables(String shopId, boolean withTablesOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Area area : areasOf(shopId)) {
            List<Map<String, Object>> tables = new ArrayList<>();
            for (State.Table table : tablesOf(area)) {
                tables.add(tableRow(table));
            }
            if (!withTablesOnly || !tables.isEmpty()) {
                Map<String, Object> row = areaRow(area);
                row.put("tableList", tables);
                rows.add(row);
            }
        }
        return rows;
    }

    private Envelope addArea(StandIn.Request request) {
        String shopId = request.get("shopId");
        String name = trimmed(request.get("areaName"));
        if (name.isEmpty()) {
            return Envelope.fail("请填写区域");
        }
        List<State.Area> areas = areasOf(shopId);
        if (areas.size() >= MAX_AREAS) {
            return Envelope.fail("区域已达上限");
        }
        if (nameTaken(shopId, name, null)) {
            return Envelope.fail("区域名称已存在");
        }
        State.Area area = new State.Area();
        area.id = nextAreaId();
        area.areaId = "a" + area.id;
        area.shopId = shopId;
        area.areaName = name;
        state.areas.add(area);
        return new Envelope(1, "添加成功", area.areaId);
    }

    private Envelope updateArea(StandIn.Request request) {
        State.Area area = area(Long.parseLong(request.get("id")));
        String name = trimmed(request.get("areaName"));
        if (area == null) {
            return Envelope.fail("区域不存在");
        }
        if (name.isEmpty()) {
            return Envelope.fail("请填写区域");
        }
        if (nameTaken(area.shopId, name, area)) {
            return Envelope.fail("区域名称已存在");
        }
        area.areaName = name;
        return new Envelope(1, "保存成功", area.areaId);
    }

    /** Deletes the area with its tables (not one of the shop's first areas, nor one with an open order). */
    private Envelope deleteArea(StandIn.Request request) {
        State.Area area = area(Long.parseLong(request.get("id")));
        if (area == null) {
            return Envelope.fail("区域不存在");
        }
        if (areasOf(area.shopId).indexOf(area) < KEPT_AREAS) {
            return Envelope.fail("该区域不能删除");
        }
        List<State.Table> tables = tablesOf(area);
        for (State.Table table : tables) {
            if (TradeEndpoints.openTrade(state, table.shopId, table.tableNo) != null) {
                return Envelope.fail("该区域有未结算的订单");
            }
        }
        state.tables.removeAll(tables);
        state.areas.remove(area);
        return Envelope.ok("删除成功");
    }

    /** The shop's tables in that state (0 free), each with its area. */
    private Envelope tablesOfStatus(StandIn.Request request) {
        int status = request.getInt("status", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Area area : areasOf(request.get("shopId"))) {
            for (State.Table table : tablesOf(area)) {
                if (status(table) == status) {
                    rows.add(tableRow(table));
                }
            }
        }
        return Envelope.ok(rows);
    }

    private Envelope tableDetail(StandIn.Request request) {
        State.Table table = table(Long.parseLong(request.get("id")));
        return table == null ? Envelope.fail("桌位不存在") : Envelope.ok(tableRow(table));
    }

    private Envelope addTable(StandIn.Request request) {
        State.Table table = new State.Table();
        table.shopId = request.get("shopId");
        String refusal = fill(table, request);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        table.id = 1;
        for (State.Table other : state.tables) {
            table.id = Math.max(table.id, other.id + 1);
        }
        table.codeId = "c" + table.id;
        state.tables.add(table);
        return new Envelope(1, "添加成功", String.valueOf(table.id));
    }

    private Envelope updateTable(StandIn.Request request) {
        State.Table table = table(Long.parseLong(request.get("id")));
        if (table == null) {
            return Envelope.fail("桌位不存在");
        }
        if (status(table) != 0) {
            return Envelope.fail("该桌位当前非空闲状态无法操作");
        }
        State.Table changed = new State.Table();
        changed.id = table.id;
        changed.shopId = table.shopId;
        String refusal = fill(changed, request);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        table.areaId = changed.areaId;
        table.tableNo = changed.tableNo;
        table.personNumber = changed.personNumber;
        return new Envelope(1, "保存成功", String.valueOf(table.id));
    }

    /** Fills the table from the form (area, number, seats); the refusal or null. */
    private String fill(State.Table table, StandIn.Request request) {
        State.Area area = areaOf(table.shopId, request.get("areaId"));
        if (area == null) {
            return "请选择区域";
        }
        String tableNo = trimmed(request.get("tableNo"));
        if (tableNo.isEmpty()) {
            return "请输入桌位号";
        }
        for (State.Table other : state.tables) {
            if (other.id != table.id && other.shopId.equals(table.shopId) && other.tableNo.equals(tableNo)) {
                return "桌位号已存在";
            }
        }
        int personNumber = request.getInt("personNumber", 0);
        if (personNumber <= 0) {
            return "请输入建议人数";
        }
        table.areaId = area.areaId;
        table.tableNo = tableNo;
        table.personNumber = personNumber;
        return null;
    }

    private Envelope deleteTable(StandIn.Request request) {
        State.Table table = table(Long.parseLong(request.get("id")));
        if (table == null) {
            return Envelope.fail("桌位不存在");
        }
        if (status(table) != 0) {
            return Envelope.fail("该桌位当前非空闲状态无法操作");
        }
        state.tables.remove(table);
        return Envelope.ok("删除成功");
    }

    /** Binds a scanned QR card (its codeId) to the table. */
    private Envelope bindCode(StandIn.Request request) {
        State.Table table = table(request.get("shopId"), request.get("tableNo"));
        String codeId = trimmed(request.get("codeId"));
        if (table == null) {
            return Envelope.fail("桌位不存在");
        }
        if (codeId.isEmpty()) {
            return Envelope.fail("所扫二维码不合规，请核对信息或联系客服");
        }
        for (State.Table other : state.tables) {
            if (other != table && codeId.equals(other.codeId)) {
                return Envelope.fail("该二维码已绑定其他桌位");
            }
        }
        table.codeId = codeId;
        return Envelope.ok("匹配成功");
    }

    /** 0 free, 1 a guest ordering on the phone, 2 in use (an open order). */
    static int status(State state, State.Table table) {
        return TradeEndpoints.openTrade(state, table.shopId, table.tableNo) != null ? 2 : table.status;
    }

    private int status(State.Table table) {
        return status(state, table);
    }

    /** The table as the app reads it (TableBean), with its area. */
    private Map<String, Object> tableRow(State.Table table) {
        Map<String, Object> row = new HashMap<>();
        State.Area area = areaOf(table.shopId, table.areaId);
        int status = status(table);
        row.put("id", table.id);
        row.put("tableNo", table.tableNo);
        row.put("personNumber", table.personNumber);
        row.put("status", status);
        row.put("statusName", STATUS_NAMES[status]);
        row.put("codeId", table.codeId);
        row.put("areaId", table.areaId);
        row.put("areaName", area == null ? "" : area.areaName);
        return row;
    }

    private static Map<String, Object> areaRow(State.Area area) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", area.id);
        row.put("areaId", area.areaId);
        row.put("areaName", area.areaName);
        return row;
    }

    private List<State.Area> areasOf(String shopId) {
        List<State.Area> areas = new ArrayList<>();
        for (State.Area area : state.areas) {
            if (area.shopId.equals(shopId)) {
                areas.add(area);
            }
        }
        return areas;
    }

    private List<State.Table> tablesOf(State.Area area) {
        List<State.Table> tables = new ArrayList<>();
        for (State.Table table : state.tables) {
            if (table.shopId.equals(area.shopId) && table.areaId.equals(area.areaId)) {
                tables.add(table);
            }
        }
        return tables;
    }

    private boolean nameTaken(String shopId, String name, State.Area except) {
        for (State.Area area : areasOf(shopId)) {
            if (area != except && area.areaName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private long nextAreaId() {
        long id = 1;
        for (State.Area area : state.areas) {
            id = Math.max(id, area.id + 1);
        }
        return id;
    }

    private State.Area area(long id) {
        for (State.Area area : state.areas) {
            if (area.id == id) {
                return area;
            }
        }
        return null;
    }

    private State.Area areaOf(String shopId, String areaId) {
        for (State.Area area : areasOf(shopId)) {
            if (area.areaId.equals(areaId)) {
                return area;
            }
        }
        return null;
    }

    private State.Table table(long id) {
        for (State.Table table : state.tables) {
            if (table.id == id) {
                return table;
            }
        }
        return null;
    }

    private State.Table table(String shopId, String tableNo) {
        return TradeEndpoints.table(state, shopId, tableNo);
    }

    private static String trimmed(String text) {
        return text == null ? "" : text.trim();
    }
}
