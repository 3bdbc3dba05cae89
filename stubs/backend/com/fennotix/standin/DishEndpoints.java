/*
 * Stand-in backend (see StandIn): the ordering module's dishes and their categories, kept in State
 * (foods, foodTypes, foodBaseTypes), and their photos, kept with the other uploaded pictures
 * (State.pictures, served at /pictures/<id> by PromotionEndpoints). Shops are named by the shopId
 * the app sends; dishes and categories by their ids.
 */
package com.fennotix.standin;

import com.fennotix.standin.StandIn.Envelope;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the ordering module's dish, category and picture calls with StandIn, working on the
 * dishes and categories in the shared State. Adding and updating a dish share one form check,
 * fill. An update fills a new scratch dish first, so a refused form leaves the stored one as it
 * was. An appended dish (isAppendFood 1) keeps its categories on update and can be neither deleted
 * nor taken out of a category. A category whose isRemove is 0 cannot be deleted. Deleting any
 * other category takes its id off every dish. foodState 0 is on sale and 1 off sale. Only dishes
 * on sale, and for the point list only those in a category, reach the menu and point lists.
 * Uploaded photos are kept as Base64 and answered as addresses under pictureBase. pictureBase is
 * set only in register, so uploads answer good addresses only after it has run. Paged lists use
 * currentPage and pageSize, 1 and 10 when not sent.
 */
class DishEndpoints {
    private static final String FOOD = "/ordering-diancan/app/diancan/shopFood/";
    private static final String TYPE = "/ordering-diancan/app/diancan/shopFoodType/";
    private static final BigDecimal MAX_PRICE = new BigDecimal("9999.99");
    private static final int MAX_TYPES = 30;

    private final State state;
    private String pictureBase;

    DishEndpoints(State state) {
        this.state = state;
    }

    void register(StandIn standIn) {
        pictureBase = standIn.url() + "/pictures/";
        standIn.add(FOOD + "getShopFoodInfoList.app", true, this::getShopFoodInfoList);
        standIn.add(FOOD + "getShopFoodDetails.app", true, this::getShopFoodDetails);
        standIn.add(FOOD + "addShopFoodInfo.app", true, this::addShopFoodInfo);
        standIn.add(FOOD + "updateShopFoodInfo.app", true, this::updateShopFoodInfo);
        standIn.add(FOOD + "delShopFoodInfo.app", true, this::delShopFoodInfo);
        standIn.add(FOOD + "putawayShopFood.app", true, request -> setFoodState(request, 0, "上架成功"));
        standIn.add(FOOD + "soldOutShopFood.app", true, request -> setFoodState(request, 1, "下架成功"));
        standIn.add(TYPE + "getShopFoodTypeListForShop.app", true, this::getShopFoodTypeList);
        standIn.add("/ordering-diancan/app/diancan/foodBaseType/getFoodBaseTypeList.app", true, this::getFoodBaseTypeList);
        standIn.add(TYPE + "addShopFoodType.app", true, this::addShopFoodType);
        standIn.add(TYPE + "updateShopFoodType.app", true, this::updateShopFoodType);
        standIn.add(TYPE + "delShopFoodType.app", true, this::delShopFoodType);
        standIn.add(TYPE + "getShopFoodInfoListForClassify.app", true, this::foodsOfType);
        standIn.add(TYPE + "getShopFoodInfoListByType.app", true, this::foodsOutsideType);
        standIn.add(TYPE + "labelShopFood.app", true, this::labelShopFood);
        standIn.add(TYPE + "removeShopFoodByType.app", true, this::removeShopFoodByType);
        standIn.add(TYPE + "countShopFoodNumByType.app", true, this::countShopFoodNumByType);
        standIn.add("/ordering/base/upload/uploadBatchPics.app", true, this::uploadBatchPics);
        standIn.add(TYPE + "getAllShopFoodAndTypeList.app", true, this::menu);
        standIn.add(FOOD + "getShopPointFoodInfo.app", true, this::pointFoods);
    }

    /** The shop's dishes whose name holds foodName (all when none), one page of them. */
    private Envelope getShopFoodInfoList(StandIn.Request request) {
        List<State.Food> foods = new ArrayList<>();
        for (State.Food food : state.foods) {
            if (food.shopId.equals(request.get("shopId")) && nameMatches(food, request.get("foodName"))) {
                foods.add(food);
            }
        }
        return Envelope.ok(rows(page(foods, request)));
    }

    private Envelope getShopFoodDetails(StandIn.Request request) {
        State.Food food = state.food(request.get("foodId"));
        return food == null ? Envelope.fail("商品不存在") : Envelope.ok(row(food));
    }

    private Envelope addShopFoodInfo(StandIn.Request request) {
        State.Food food = new State.Food();
        food.shopId = request.get("shopId");
        String refusal = fill(food, request);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        food.foodId = State.unusedId("f", state.foods, f -> f.foodId);
        state.foods.add(0, food);
        return new Envelope(1, "添加成功", food.foodId);
    }

    private Envelope updateShopFoodInfo(StandIn.Request request) {
        State.Food food = state.food(request.get("foodId"));
        if (food == null) {
            return Envelope.fail("商品不存在");
        }
        State.Food changed = new State.Food();
        changed.shopId = food.shopId;
        String refusal = fill(changed, request);
        if (refusal != null) {
            return Envelope.fail(refusal);
        }
        food.foodName = changed.foodName;
        food.foodPrice = changed.foodPrice;
        food.remark = changed.remark;
        food.foodPics = changed.foodPics;
        if (food.isAppendFood != 1) {
            food.typeIds = changed.typeIds;
        }
        return new Envelope(1, "保存成功", food.foodId);
    }

    /** Fills the dish from the form (name, price, pictures, remark, categories); the refusal or null. */
    private String fill(State.Food food, StandIn.Request request) {
        food.foodName = request.get("foodName") == null ? "" : request.get("foodName").trim();
        if (food.foodName.isEmpty()) {
            return "请输入商品名称";
        }
        BigDecimal price;
        try {
            price = new BigDecimal(request.get("foodPrice"));
        } catch (RuntimeException e) {
            return "请输入0.01-9999.99元";
        }
        if (price.compareTo(new BigDecimal("0.01")) < 0 || price.compareTo(MAX_PRICE) > 0) {
            return "请输入0.01-9999.99元";
        }
        food.foodPrice = price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        food.foodPics = list(request.get("foodPics"));
        if (food.foodPics.isEmpty()) {
            return "图片不能为空";
        }
        if (food.foodPics.size() > 3) {
            return "最多上传3张图片";
        }
        food.remark = request.get("remark") == null ? "" : request.get("remark");
        food.typeIds = list(request.get("typeIds"));
        if (food.typeIds.isEmpty()) {
            return "请选择分类";
        }
        for (String typeId : food.typeIds) {
            State.FoodType type = state.foodType(typeId);
            if (type == null || !type.shopId.equals(food.shopId)) {
                return "分类不存在";
            }
        }
        return null;
    }

    private Envelope delShopFoodInfo(StandIn.Request request) {
        State.Food food = state.food(request.get("foodId"));
        if (food == null) {
            return Envelope.fail("商品不存在");
        }
        if (food.isAppendFood == 1) {
            return Envelope.fail("该商品不能删除");
        }
        state.foods.remove(food);
        return Envelope.ok("删除成功");
    }

    private Envelope setFoodState(StandIn.Request request, int foodState, String done) {
        State.Food food = state.food(request.get("foodId"));
        if (food == null) {
            return Envelope.fail("商品不存在");
        }
        food.foodState = foodState;
        return Envelope.ok(done);
    }

    /** The shop's categories, each with the number of its dishes. */
    private Envelope getShopFoodTypeList(StandIn.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.FoodType type : state.foodTypes) {
            if (type.shopId.equals(request.get("shopId"))) {
                Map<String, Object> row = typeRow(type);
                row.put("foodNum", dishesOf(type.typeId, false).size());
                rows.add(row);
            }
        }
        return Envelope.ok(rows);
    }

    private Envelope getFoodBaseTypeList(StandIn.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String name : state.foodBaseTypes) {
            Map<String, Object> row = new HashMap<>();
            row.put("typeName", name);
            rows.add(row);
        }
        return Envelope.ok(rows);
    }

    /** A new category; its id is the answer's data. */
    private Envelope addShopFoodType(StandIn.Request request) {
        String shopId = request.get("shopId");
        String name = request.get("typeName") == null ? "" : request.get("typeName").trim();
        if (name.isEmpty()) {
            return Envelope.fail("请输入分类名称");
        }
        int count = 0;
        for (State.FoodType type : state.foodTypes) {
            if (type.shopId.equals(shopId)) {
                count++;
                if (type.typeName.equals(name)) {
                    return Envelope.fail("分类名称已存在");
                }
            }
        }
        if (count >= MAX_TYPES) {
            return Envelope.fail("分类已添加上限");
        }
        State.FoodType type = new State.FoodType();
        type.typeId = State.unusedId("t", state.foodTypes, t -> t.typeId);
        type.shopId = shopId;
        type.typeName = name;
        state.foodTypes.add(type);
        return new Envelope(1, "添加成功", type.typeId);
    }

    private Envelope updateShopFoodType(StandIn.Request request) {
        State.FoodType type = state.foodType(request.get("typeId"));
        String name = request.get("typeName") == null ? "" : request.get("typeName").trim();
        if (type == null) {
            return Envelope.fail("分类不存在");
        }
        if (name.isEmpty()) {
            return Envelope.fail("请输入分类名称");
        }
        for (State.FoodType other : state.foodTypes) {
            if (other != type && other.shopId.equals(type.shopId) && other.typeName.equals(name)) {
                return Envelope.fail("分类名称已存在");
            }
        }
        type.typeName = name;
        return new Envelope(1, "保存成功", type.typeId);
    }

    /** Deletes the category; its dishes stay, without it. */
    private Envelope delShopFoodType(StandIn.Request request) {
        State.FoodType type = state.foodType(request.get("typeId"));
        if (type == null) {
            return Envelope.fail("分类不存在");
        }
        if (type.isRemove == 0) {
            return Envelope.fail("该分类不能删除");
        }
        state.foodTypes.remove(type);
        for (State.Food food : state.foods) {
            food.typeIds.remove(type.typeId);
        }
        return Envelope.ok("删除成功");
    }

    /** The dishes of a category, one page of them. */
    private Envelope foodsOfType(StandIn.Request request) {
        return Envelope.ok(rows(page(dishesOf(request.get("typeId"), false), request)));
    }

    /** The shop's dishes not yet in the category whose name holds foodName, one page of them. */
    private Envelope foodsOutsideType(StandIn.Request request) {
        List<State.Food> foods = new ArrayList<>();
        for (State.Food food : state.foods) {
            if (food.shopId.equals(request.get("shopId")) && !food.typeIds.contains(request.get("typeId"))
                    && food.isAppendFood != 1 && nameMatches(food, request.get("foodName"))) {
                foods.add(food);
            }
        }
        return Envelope.ok(rows(page(foods, request)));
    }

    /** Puts the dishes (foodIds "a,b,") into the category. */
    private Envelope labelShopFood(StandIn.Request request) {
        State.FoodType type = state.foodType(request.get("typeId"));
        if (type == null) {
            return Envelope.fail("分类不存在");
        }
        List<State.Food> foods = new ArrayList<>();
        for (String foodId : list(request.get("foodIds"))) {
            State.Food food = state.food(foodId);
            if (food == null || !food.shopId.equals(type.shopId)) {
                return Envelope.fail("商品不存在");
            }
            foods.add(food);
        }
        if (foods.isEmpty()) {
            return Envelope.fail("请选择上架商品");
        }
        for (State.Food food : foods) {
            if (!food.typeIds.contains(type.typeId)) {
                food.typeIds.add(type.typeId);
            }
        }
        return Envelope.ok("上架成功");
    }

    /** Takes the dish out of the category. */
    private Envelope removeShopFoodByType(StandIn.Request request) {
        State.Food food = state.food(request.get("foodId"));
        if (food == null || !food.typeIds.contains(request.get("typeId"))) {
            return Envelope.fail("商品不在此分类中");
        }
        if (food.isAppendFood == 1) {
            return Envelope.fail("该商品不能移除");
        }
        food.typeIds.remove(request.get("typeId"));
        return Envelope.ok("移除成功");
    }

    /** How many dishes of the category are on sale. */
    private Envelope countShopFoodNumByType(StandIn.Request request) {
        return Envelope.ok(String.valueOf(dishesOf(request.get("typeId"), true).size()));
    }

    /** The menu to order from: the shop's categories that have dishes on sale, with those dishes. */
    private Envelope menu(StandIn.Request request) {
        List<Map<String, Object>> menus = new ArrayList<>();
        for (State.FoodType type : state.foodTypes) {
            if (type.shopId.equals(request.get("shopId")) && !dishesOf(type.typeId, true).isEmpty()) {
                Map<String, Object> menu = typeRow(type);
                menu.put("foodList", rows(dishesOf(type.typeId, true)));
                menus.add(menu);
            }
        }
        return Envelope.ok(menus);
    }

    /** The shop's dishes on sale whose name holds foodName, to order from. */
    private Envelope pointFoods(StandIn.Request request) {
        List<State.Food> foods = new ArrayList<>();
        for (State.Food food : state.foods) {
            if (food.shopId.equals(request.get("shopId")) && food.foodState == 0 && !food.typeIds.isEmpty()
                    && nameMatches(food, request.get("foodName"))) {
                foods.add(food);
            }
        }
        return Envelope.ok(rows(foods));
    }

    /** Keeps the photos (file parts "files") and answers the addresses they are served at, comma separated. */
    private Envelope uploadBatchPics(StandIn.Request request) {
        if (request.files.isEmpty()) {
            return Envelope.fail("请选择图片");
        }
        StringBuilder urls = new StringBuilder();
        for (StandIn.FilePart file : request.files) {
            if (file.content.length == 0) {
                return Envelope.fail("上传图片失败");
            }
        }
        for (StandIn.FilePart file : request.files) {
            State.Picture picture = new State.Picture();
            picture.id = State.unusedId("pic", state.pictures, p -> p.id);
            picture.data = Base64.getEncoder().encodeToString(file.content);
            state.pictures.add(picture);
            urls.append(urls.length() > 0 ? "," : "").append(pictureBase).append(picture.id);
        }
        return Envelope.ok(urls.toString());
    }

    private List<State.Food> dishesOf(String typeId, boolean onSaleOnly) {
        List<State.Food> foods = new ArrayList<>();
        for (State.Food food : state.foods) {
            if (food.typeIds.contains(typeId) && (!onSaleOnly || food.foodState == 0)) {
                foods.add(food);
            }
        }
        return foods;
    }

    private static boolean nameMatches(State.Food food, String name) {
        return name == null || name.isEmpty() || food.foodName.contains(name);
    }

    private static List<State.Food> page(List<State.Food> foods, StandIn.Request request) {
        return MessageEndpoints.page(foods, request.getInt("currentPage", 1), request.getInt("pageSize", 10));
    }

    /** The non-empty items of a comma separated list ("a,b," or "a"). */
    private static List<String> list(String text) {
        List<String> items = new ArrayList<>();
        if (text != null) {
            for (String item : Arrays.asList(text.split(","))) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    private List<Map<String, Object>> rows(List<State.Food> foods) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Food food : foods) {
            rows.add(row(food));
        }
        return rows;
    }

    /** A dish as the app reads it (FoodBean), with its categories and pictures. */
    private Map<String, Object> row(State.Food food) {
        Map<String, Object> row = new HashMap<>();
        row.put("foodId", food.foodId);
        row.put("shopId", food.shopId);
        row.put("foodName", food.foodName);
        row.put("foodPrice", new BigDecimal(food.foodPrice));
        row.put("remark", food.remark);
        row.put("headPic", food.foodPics.isEmpty() ? "" : food.foodPics.get(0));
        row.put("foodPics", food.foodPics);
        row.put("foodState", food.foodState);
        row.put("isAppendFood", food.isAppendFood);
        List<Map<String, Object>> types = new ArrayList<>();
        for (State.FoodType type : state.foodTypes) {
            if (food.typeIds.contains(type.typeId)) {
                types.add(typeRow(type));
            }
        }
        row.put("foodTypes", types);
        if (!types.isEmpty()) {
            row.put("typeId", types.get(0).get("typeId"));
            row.put("typeName", types.get(0).get("typeName"));
        }
        return row;
    }

    private static Map<String, Object> typeRow(State.FoodType type) {
        Map<String, Object> row = new HashMap<>();
        row.put("typeId", type.typeId);
        row.put("typeName", type.typeName);
        row.put("isRemove", type.isRemove);
        return row;
    }
}
