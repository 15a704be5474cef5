package com.ralvalor.basic.bean;

import io.objectbox.b;
import io.objectbox.e_2;

public class MyObjectBox {

    /**
     * Each entity registered here has a block with the same name in getModel. Adding an entity
     * means adding both.
     */
    public static b builder() {
        b builder = new b(getModel());
        builder.a(GameCategory_.__INSTANCE);
        builder.a(AuthInfo_.__INSTANCE);
        builder.a(UserInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        // 模型生成者
        e_2 modelBuilder = new e_2();
        // These numbers repeat the pair UserInfo is declared with below, the last entity in the
        // model.
        modelBuilder.a(3, 2033936134122527669L);
        modelBuilder.b(0, 0L);
        modelBuilder.c(0, 0L);

        // GameCategory 实体
        e_2.a entity = modelBuilder.a("GameCategory");
        // Entity numbers match getEntityId: GameCategory 1, AuthInfo 2.
        entity.a(1, 8494541736492378170L);
        // Repeats the pair passed for appIcon, the property with the highest number, 6. AuthInfo
        // and UserInfo follow the same pattern with ZQPassword 6 and certStatus 14.
        entity.b(6, 6438963402161377716L);
        entity.a(1);
        // Property numbers equal the ids in GameCategory_, so fid takes 3 even though it is listed
        // first.
        e_2.b property = entity.a("fid", 5);
        property.a(3, 80881119910286884L);
        property.a(4);
        property = entity.a("id", 5);
        property.a(4, 6117666321078549323L);
        property.a(4);
        property = entity.a("name", 9);
        property.a(5, 3772735649097197247L);
        property = entity.a("appIcon", 9);
        property.a(6, 6438963402161377716L);
        // storeId 是表格的主键
        property = entity.a("storeId", 6);
        property.a(1, 4923460995334013186L);
        property.a(5);
        property = entity.a("timstamp", 6);
        property.a(2, 4802707974657765594L);
        property.a(4);
        entity.b();

        // AuthInfo 实体
        entity = modelBuilder.a("AuthInfo");
        entity.a(2, 1482551141390821543L);
        entity.b(6, 1544932087358497663L);
        entity.a(1);
        property = entity.a("storeId", 6);
        property.a(1, 7949853106083051972L);
        property.a(5);
        property = entity.a("loginAppType", 5);
        property.a(2, 783297375580078316L);
        property.a(4);
        property = entity.a("loginOpenID", 9);
        property.a(3, 4770966600360528687L);
        property = entity.a("loginToken", 9);
        property.a(4, 3712041119601033093L);
        property = entity.a("ZQAccount", 9);
        property.a(5, 5755339997996691340L);
        property = entity.a("ZQPassword", 9);
        property.a(6, 1544932087358497663L);
        entity.b();

        // UserInfo 实体
        entity = modelBuilder.a("UserInfo");
        entity.a(3, 2033936134122527669L);
        entity.b(14, 6849419433247060305L);
        entity.a(1);
        // UserInfo numbers are not in listing order: status takes 13 and certStatus takes 14, both
        // above slevelPower's 12. Keep each number with its name.
        property = entity.a("storeId", 6);
        property.a(1, 381819318299169358L);
        property.a(5);
        property = entity.a("uid", 5);
        property.a(2, 2039317446022197900L);
        property.a(4);
        property = entity.a("nickname", 9);
        property.a(3, 6297373065158401290L);
        property = entity.a("isAnchor", 1);
        property.a(4, 4476939885190922683L);
        property.a(4);
        property = entity.a("token", 9);
        property.a(5, 8126657350635839045L);
        property = entity.a("status", 5);
        property.a(13, 4245977170118781226L);
        property.a(4);
        property = entity.a("applyLevel", 5);
        property.a(6, 1956243225633848855L);
        property.a(4);
        property = entity.a("bindMobile", 9);
        property.a(7, 4829381359728863040L);
        property = entity.a("avatar", 9);
        property.a(8, 3945487301826908383L);
        property = entity.a("roomId", 5);
        property.a(9, 7031887487298118683L);
        property.a(4);
        property = entity.a("roomUrl", 9);
        property.a(10, 326542288892745924L);
        property = entity.a("certStatus", 5);
        property.a(14, 6849419433247060305L);
        property.a(4);
        property = entity.a("permission", 5);
        property.a(11, 8205459754235935791L);
        property.a(4);
        property = entity.a("slevelPower", 5);
        property.a(12, 4285994994100946462L);
        property.a(4);
        entity.b();
        return modelBuilder.a();
    }
}
