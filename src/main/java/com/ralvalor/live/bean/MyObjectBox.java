/*
 * Builds the ObjectBox model for six entities as a byte array and returns a BoxStoreBuilder seeded
 * with it and with each entity's generated info object. For each entity, getModel records its id
 * pair, last property id pair and flags, then each property's name, type code, id pair and flags.
 * These numbers must agree with the info classes: for Medal, entity id 3 and property ids 1 to 13
 * match Medal_. Entities are declared in name order, not id order, and builder registers them in
 * that same order.
 */
package com.ralvalor.live.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * A fresh ModelBuilder is made on each call, so each builder() call rebuilds the bytes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Same pair as EmotPackage's entity1.id below. Its 6 is the highest entity number in this
        // model.
        modelBuilder.lastEntityId(6, 8292171842287824932L);
        // No property in this model is given an index and no entity a relation, so both last-id
        // pairs stay at 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // Each entity is described from entity() through entityDone(); the next entity starts only
        // after that call.
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("Emot");
        // Each entity's first id pair carries its entity number: Emot 5, EmotPackage 6, FansMedal
        // 1, GiftInfo 2, Medal 3, MedalTag 4. Medal's 3 equals Medal_.__ENTITY_ID.
        entity.id(5, 7027033379966342110L);
        // Each entity's lastPropertyId pair repeats its last property's pair, and its first number equals the
        // property count. Here it is 6, for fileName.
        entity.lastPropertyId(6, 7291809654680459978L);
        // Every entity in this model is given flags(1), and every storeId property gets flags(1)
        // as well.
        entity.flags(1);
        // Type codes line up with the classes in Medal_: 6 for the long storeId, 5 for int and 9
        // for String. storeId is always property 1 and is followed by flags(1). Int properties are
        // followed by flags(4), String properties by neither.
        ModelBuilder.PropertyBuilder property = entity.property("storeId", 6);
        // Within each entity, property ids run 1, 2, 3 and so on in declaration order, with no
        // gaps.
        property.id(1, 4697297584409106800L);
        property.flags(1);
        property = entity.property("id", 5);
        property.id(2, 8007535106033861825L);
        property.flags(4);
        property = entity.property("name", 9);
        property.id(3, 7361750505199020587L);
        property = entity.property("unlockLevel", 5);
        property.id(4, 8152841144513317486L);
        property.flags(4);
        property = entity.property("packageId", 5);
        property.id(5, 1617476486915275073L);
        property.flags(4);
        property = entity.property("fileName", 9);
        property.id(6, 7291809654680459978L);
        entity.entityDone();

        // EmotPackage has the most properties, 14; its last one, roomIds, supplies the
        // lastPropertyId pair.
        ModelBuilder.EntityBuilder entity1 = modelBuilder.entity("EmotPackage");
        entity1.id(6, 8292171842287824932L);
        entity1.lastPropertyId(14, 488297851070723862L);
        entity1.flags(1);
        property = entity1.property("storeId", 6);
        property.id(1, 6634284687212513372L);
        property.flags(1);
        // Here id is an ordinary int property with id 2, a separate column from storeId.
        property = entity1.property("id", 5);
        property.id(2, 3170580584820239777L);
        property.flags(4);
        property = entity1.property("name", 9);
        property.id(3, 6244398577601972860L);
        property = entity1.property("icon", 9);
        property.id(4, 8146790076738604703L);
        property = entity1.property("packageVersion", 5);
        property.id(5, 8866816800333149916L);
        property.flags(4);
        property = entity1.property("mbJumpUrl", 9);
        property.id(6, 309014395265054404L);
        property = entity1.property("mbZip", 9);
        property.id(7, 8198650977657796544L);
        property = entity1.property("layoutType", 5);
        property.id(8, 4394096241921070944L);
        property.flags(4);
        property = entity1.property("mbwidth", 5);
        property.id(9, 2042317288842023567L);
        property.flags(4);
        property = entity1.property("mbheight", 5);
        property.id(10, 3279661106243511526L);
        property.flags(4);
        property = entity1.property("isIm", 5);
        property.id(11, 1567517849674129822L);
        property.flags(4);
        property = entity1.property("type", 5);
        property.id(12, 4363314892170267258L);
        property.flags(4);
        // gameIds and roomIds are kept as String properties, ids 13 and 14.
        property = entity1.property("gameIds", 9);
        property.id(13, 204636537549219905L);
        property = entity1.property("roomIds", 9);
        property.id(14, 488297851070723862L);
        entity1.entityDone();

        // FansMedal stores startTime and endTime as String (type 9), while Medal's endTime below
        // is an int (type 5).
        ModelBuilder.EntityBuilder entity2 = modelBuilder.entity("FansMedal");
        // FansMedal has entity id 1, the lowest in the model, though it is declared third.
        entity2.id(1, 3743472911203047586L);
        // FansMedal's seven properties end with endTime, whose pair is repeated here.
        entity2.lastPropertyId(7, 4559720092110376827L);
        entity2.flags(1);
        property = entity2.property("storeId", 6);
        property.id(1, 6459392405060093128L);
        property.flags(1);
        property = entity2.property("id", 5);
        property.id(2, 4530453973599311684L);
        property.flags(4);
        // FansMedal's roomIds is also a String property, here with id 3.
        property = entity2.property("roomIds", 9);
        property.id(3, 4109260714620751947L);
        property = entity2.property("pcIcon", 9);
        property.id(4, 6051511926132733578L);
        property = entity2.property("appIcon", 9);
        property.id(5, 1647490949506460419L);
        property = entity2.property("startTime", 9);
        property.id(6, 852974813920400472L);
        property = entity2.property("endTime", 9);
        property.id(7, 4559720092110376827L);
        entity2.entityDone();

        ModelBuilder.EntityBuilder entity3 = modelBuilder.entity("GiftInfo");
        entity3.id(2, 7398615779859324633L);
        // GiftInfo also has seven properties, the last being price.
        entity3.lastPropertyId(7, 8319594363085312795L);
        entity3.flags(1);
        property = entity3.property("storeId", 6);
        property.id(1, 1265741074369942436L);
        property.flags(1);
        property = entity3.property("id", 5);
        property.id(2, 5828401552916202443L);
        property.flags(4);
        property = entity3.property("tid", 5);
        property.id(3, 7651889282546540231L);
        property.flags(4);
        property = entity3.property("name", 9);
        property.id(4, 1929926323970269357L);
        property = entity3.property("mobileImg", 9);
        property.id(5, 6462352958166208647L);
        property = entity3.property("coinType", 5);
        property.id(6, 4889773449451636206L);
        property.flags(4);
        property = entity3.property("price", 5);
        property.id(7, 8319594363085312795L);
        property.flags(4);
        entity3.entityDone();

        // Order and ids here match Medal_: medalId has id 2 there at ordinal 1, and endTime has id
        // 13 at ordinal 12.
        ModelBuilder.EntityBuilder entity4 = modelBuilder.entity("Medal");
        entity4.id(3, 2711636060284697967L);
        // 13 is also the length of Medal_.__ALL_PROPERTIES.
        entity4.lastPropertyId(13, 1050344645834162883L);
        entity4.flags(1);
        property = entity4.property("storeId", 6);
        property.id(1, 7625479885120058102L);
        property.flags(1);
        property = entity4.property("medalId", 5);
        property.id(2, 1599666098450992504L);
        property.flags(4);
        property = entity4.property("medalName", 9);
        property.id(3, 7209947454494466432L);
        property = entity4.property("pcPic", 9);
        property.id(4, 8321113676228736826L);
        property = entity4.property("mobilePic", 9);
        property.id(5, 8945697371239784967L);
        property = entity4.property("mobilePicSize", 9);
        property.id(6, 9192483069400378737L);
        property = entity4.property("medalDesc", 9);
        property.id(7, 5855453706432996212L);
        property = entity4.property("medalTag", 9);
        property.id(8, 6033667189455125141L);
        property = entity4.property("duration", 5);
        property.id(9, 5783179234420700463L);
        property.flags(4);
        property = entity4.property("medalGroupName", 9);
        property.id(10, 365931788729455890L);
        property = entity4.property("upgradeTimes", 5);
        property.id(11, 1876155477106626765L);
        property.flags(4);
        property = entity4.property("topicUrl", 9);
        property.id(12, 2302614713357076622L);
        property = entity4.property("endTime", 5);
        property.id(13, 1050344645834162883L);
        property.flags(4);
        entity4.entityDone();

        // MedalTag stores its three colors as String properties.
        ModelBuilder.EntityBuilder entity5 = modelBuilder.entity("MedalTag");
        entity5.id(4, 1432546300586574393L);
        entity5.lastPropertyId(7, 3966640562149096650L);
        entity5.flags(1);
        property = entity5.property("storeId", 6);
        property.id(1, 2955818900509852241L);
        property.flags(1);
        property = entity5.property("id", 5);
        property.id(2, 2049763863327328397L);
        property.flags(4);
        property = entity5.property("tagId", 5);
        property.id(3, 900862942016501615L);
        property.flags(4);
        property = entity5.property("tagName", 9);
        property.id(4, 8298822785076510123L);
        property = entity5.property("fontColor", 9);
        property.id(5, 1924667885197379248L);
        property = entity5.property("borderColor", 9);
        property.id(6, 3902807030586777106L);
        property = entity5.property("backgroundColor", 9);
        property.id(7, 3966640562149096650L);
        entity5.entityDone();

        // Serialises the builder's contents into the byte form that BoxStoreBuilder takes.
        return modelBuilder.build();
    }

    /**
     * The store is not opened here; the caller finishes the returned builder.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each registered info object supplies the cursor factory and id getter for its entity, as
        // Medal_ does for Medal.
        builder.entity(Emot_.__INSTANCE);
        builder.entity(EmotPackage_.__INSTANCE);
        builder.entity(FansMedal_.__INSTANCE);
        builder.entity(GiftInfo_.__INSTANCE);
        // Medal_.__INSTANCE reports entity id 3, the same number given to Medal in getModel.
        builder.entity(Medal_.__INSTANCE);
        builder.entity(MedalTag_.__INSTANCE);
        return builder;
    }
}
