/*
 * Builds the ObjectBox store setup for the three entities. builder() registers each entity's
 * descriptor, and getModel() writes the matching schema as bytes: for each entity its id pair,
 * last property id and properties, each with a name, type code, id pair and flags. Every id and
 * type here must agree with the *_ classes, or stored rows no longer line up with fields.
 */
package com.ralvalor.basic.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(GameCategory_.__INSTANCE);
        builder.entity(AuthInfo_.__INSTANCE);
        builder.entity(UserInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        // 模型生成者
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id in use, here UserInfo's 3, given with the same long uid as that
        // entity.
        modelBuilder.lastEntityId(3, 2033936134122527669L);
        // No indexes or relations are declared, so both are set to 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // GameCategory 实体
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("GameCategory");
        entity.id(1, 8494541736492378170L);
        // The last property id is the highest id used in the entity, 6, paired with the uid of
        // that property, appIcon.
        entity.lastPropertyId(6, 6438963402161377716L);
        entity.flags(1);
        // Type codes follow the Java types in the *_ classes: 5 for int fields, 6 for long, 9 for
        // String, and 1 for the boolean isAnchor in UserInfo.
        ModelBuilder.PropertyBuilder property = entity.property("fid", 5);
        property.id(3, 80881119910286884L);
        // Flag 4 is set on every primitive field except the key; String fields carry no flags.
        property.flags(4);
        property = entity.property("id", 5);
        property.id(4, 6117666321078549323L);
        property.flags(4);
        property = entity.property("name", 9);
        property.id(5, 3772735649097197247L);
        property = entity.property("appIcon", 9);
        property.id(6, 6438963402161377716L);
        // storeId 是表格的主键
        property = entity.property("storeId", 6);
        property.id(1, 4923460995334013186L);
        // Flag 1 marks the key property, the one the *_ classes pass true for.
        property.flags(1);
        property = entity.property("timstamp", 6);
        property.id(2, 4802707974657765594L);
        property.flags(4);
        // Closes this entity so the next modelBuilder.entity call starts a new one.
        entity.entityDone();

        // AuthInfo 实体
        entity = modelBuilder.entity("AuthInfo");
        entity.id(2, 1482551141390821543L);
        entity.lastPropertyId(6, 1544932087358497663L);
        entity.flags(1);
        property = entity.property("storeId", 6);
        property.id(1, 7949853106083051972L);
        property.flags(1);
        property = entity.property("loginAppType", 5);
        property.id(2, 783297375580078316L);
        property.flags(4);
        property = entity.property("loginOpenID", 9);
        property.id(3, 4770966600360528687L);
        property = entity.property("loginToken", 9);
        property.id(4, 3712041119601033093L);
        property = entity.property("ZQAccount", 9);
        property.id(5, 5755339997996691340L);
        property = entity.property("ZQPassword", 9);
        property.id(6, 1544932087358497663L);
        entity.entityDone();

        // UserInfo 实体
        entity = modelBuilder.entity("UserInfo");
        entity.id(3, 2033936134122527669L);
        // 14 is the id of certStatus, the highest one in UserInfo.
        entity.lastPropertyId(14, 6849419433247060305L);
        entity.flags(1);
        property = entity.property("storeId", 6);
        property.id(1, 381819318299169358L);
        property.flags(1);
        property = entity.property("uid", 5);
        property.id(2, 2039317446022197900L);
        property.flags(4);
        property = entity.property("nickname", 9);
        property.id(3, 6297373065158401290L);
        property = entity.property("isAnchor", 1);
        property.id(4, 4476939885190922683L);
        property.flags(4);
        property = entity.property("token", 9);
        property.id(5, 8126657350635839045L);
        property = entity.property("status", 5);
        // Ids need not follow the order the properties are listed in: status has 13 and certStatus
        // 14 although both sit among lower ids.
        property.id(13, 4245977170118781226L);
        property.flags(4);
        property = entity.property("applyLevel", 5);
        property.id(6, 1956243225633848855L);
        property.flags(4);
        property = entity.property("bindMobile", 9);
        property.id(7, 4829381359728863040L);
        property = entity.property("avatar", 9);
        property.id(8, 3945487301826908383L);
        property = entity.property("roomId", 5);
        property.id(9, 7031887487298118683L);
        property.flags(4);
        property = entity.property("roomUrl", 9);
        property.id(10, 326542288892745924L);
        property = entity.property("certStatus", 5);
        property.id(14, 6849419433247060305L);
        property.flags(4);
        property = entity.property("permission", 5);
        property.id(11, 8205459754235935791L);
        property.flags(4);
        property = entity.property("slevelPower", 5);
        property.id(12, 4285994994100946462L);
        property.flags(4);
        entity.entityDone();
        return modelBuilder.build();
    }
}
