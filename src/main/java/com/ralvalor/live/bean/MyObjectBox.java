package com.ralvalor.live.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Model for the six entities; builder registers the matching EntityInfo singletons for the same
 * six.
 */
public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Same pair as EmotPackage's entity1.a below. Its 6 is the highest entity number in this
        // model.
        modelBuilder.a(6, 8292171842287824932L);
        modelBuilder.b(0, 0L);
        modelBuilder.c(0, 0L);

        ModelBuilder.EntityBuilder entity = modelBuilder.a("Emot");
        // Each entity's first a pair carries its entity number: Emot 5, EmotPackage 6, FansMedal
        // 1, GiftInfo 2, Medal 3, MedalTag 4. Medal's 3 equals Medal_.__ENTITY_ID.
        entity.a(5, 7027033379966342110L);
        // Each entity's b pair repeats its last property's pair, and its first number equals the
        // property count. Here it is 6, for fileName.
        entity.b(6, 7291809654680459978L);
        entity.a(1);
        // Type codes line up with the classes in Medal_: 6 for the long storeId, 5 for int and 9
        // for String. storeId is always property 1 and is followed by a(5). Int properties are
        // followed by a(4), String properties by neither.
        ModelBuilder.PropertyBuilder property = entity.a("storeId", 6);
        property.a(1, 4697297584409106800L);
        property.a(5);
        property = entity.a("id", 5);
        property.a(2, 8007535106033861825L);
        property.a(4);
        property = entity.a("name", 9);
        property.a(3, 7361750505199020587L);
        property = entity.a("unlockLevel", 5);
        property.a(4, 8152841144513317486L);
        property.a(4);
        property = entity.a("packageId", 5);
        property.a(5, 1617476486915275073L);
        property.a(4);
        property = entity.a("fileName", 9);
        property.a(6, 7291809654680459978L);
        entity.b();

        ModelBuilder.EntityBuilder entity1 = modelBuilder.a("EmotPackage");
        entity1.a(6, 8292171842287824932L);
        entity1.b(14, 488297851070723862L);
        entity1.a(1);
        property = entity1.a("storeId", 6);
        property.a(1, 6634284687212513372L);
        property.a(5);
        property = entity1.a("id", 5);
        property.a(2, 3170580584820239777L);
        property.a(4);
        property = entity1.a("name", 9);
        property.a(3, 6244398577601972860L);
        property = entity1.a("icon", 9);
        property.a(4, 8146790076738604703L);
        property = entity1.a("packageVersion", 5);
        property.a(5, 8866816800333149916L);
        property.a(4);
        property = entity1.a("mbJumpUrl", 9);
        property.a(6, 309014395265054404L);
        property = entity1.a("mbZip", 9);
        property.a(7, 8198650977657796544L);
        property = entity1.a("layoutType", 5);
        property.a(8, 4394096241921070944L);
        property.a(4);
        property = entity1.a("mbwidth", 5);
        property.a(9, 2042317288842023567L);
        property.a(4);
        property = entity1.a("mbheight", 5);
        property.a(10, 3279661106243511526L);
        property.a(4);
        property = entity1.a("isIm", 5);
        property.a(11, 1567517849674129822L);
        property.a(4);
        property = entity1.a("type", 5);
        property.a(12, 4363314892170267258L);
        property.a(4);
        property = entity1.a("gameIds", 9);
        property.a(13, 204636537549219905L);
        property = entity1.a("roomIds", 9);
        property.a(14, 488297851070723862L);
        entity1.b();

        ModelBuilder.EntityBuilder entity2 = modelBuilder.a("FansMedal");
        entity2.a(1, 3743472911203047586L);
        entity2.b(7, 4559720092110376827L);
        entity2.a(1);
        property = entity2.a("storeId", 6);
        property.a(1, 6459392405060093128L);
        property.a(5);
        property = entity2.a("id", 5);
        property.a(2, 4530453973599311684L);
        property.a(4);
        property = entity2.a("roomIds", 9);
        property.a(3, 4109260714620751947L);
        property = entity2.a("pcIcon", 9);
        property.a(4, 6051511926132733578L);
        property = entity2.a("appIcon", 9);
        property.a(5, 1647490949506460419L);
        property = entity2.a("startTime", 9);
        property.a(6, 852974813920400472L);
        property = entity2.a("endTime", 9);
        property.a(7, 4559720092110376827L);
        entity2.b();

        ModelBuilder.EntityBuilder entity3 = modelBuilder.a("GiftInfo");
        entity3.a(2, 7398615779859324633L);
        entity3.b(7, 8319594363085312795L);
        entity3.a(1);
        property = entity3.a("storeId", 6);
        property.a(1, 1265741074369942436L);
        property.a(5);
        property = entity3.a("id", 5);
        property.a(2, 5828401552916202443L);
        property.a(4);
        property = entity3.a("tid", 5);
        property.a(3, 7651889282546540231L);
        property.a(4);
        property = entity3.a("name", 9);
        property.a(4, 1929926323970269357L);
        property = entity3.a("mobileImg", 9);
        property.a(5, 6462352958166208647L);
        property = entity3.a("coinType", 5);
        property.a(6, 4889773449451636206L);
        property.a(4);
        property = entity3.a("price", 5);
        property.a(7, 8319594363085312795L);
        property.a(4);
        entity3.b();

        // Property numbers 1 to 13 and their order must match the third constructor argument of
        // each Property in Medal_ and the order of Medal_.__ALL_PROPERTIES.
        ModelBuilder.EntityBuilder entity4 = modelBuilder.a("Medal");
        entity4.a(3, 2711636060284697967L);
        // 13 and its long repeat endTime's pair, the last property.
        entity4.b(13, 1050344645834162883L);
        entity4.a(1);
        property = entity4.a("storeId", 6);
        property.a(1, 7625479885120058102L);
        property.a(5);
        property = entity4.a("medalId", 5);
        property.a(2, 1599666098450992504L);
        property.a(4);
        property = entity4.a("medalName", 9);
        property.a(3, 7209947454494466432L);
        property = entity4.a("pcPic", 9);
        property.a(4, 8321113676228736826L);
        property = entity4.a("mobilePic", 9);
        property.a(5, 8945697371239784967L);
        property = entity4.a("mobilePicSize", 9);
        property.a(6, 9192483069400378737L);
        property = entity4.a("medalDesc", 9);
        property.a(7, 5855453706432996212L);
        property = entity4.a("medalTag", 9);
        property.a(8, 6033667189455125141L);
        property = entity4.a("duration", 5);
        property.a(9, 5783179234420700463L);
        property.a(4);
        property = entity4.a("medalGroupName", 9);
        property.a(10, 365931788729455890L);
        property = entity4.a("upgradeTimes", 5);
        property.a(11, 1876155477106626765L);
        property.a(4);
        property = entity4.a("topicUrl", 9);
        property.a(12, 2302614713357076622L);
        property = entity4.a("endTime", 5);
        property.a(13, 1050344645834162883L);
        property.a(4);
        entity4.b();

        ModelBuilder.EntityBuilder entity5 = modelBuilder.a("MedalTag");
        entity5.a(4, 1432546300586574393L);
        entity5.b(7, 3966640562149096650L);
        entity5.a(1);
        property = entity5.a("storeId", 6);
        property.a(1, 2955818900509852241L);
        property.a(5);
        property = entity5.a("id", 5);
        property.a(2, 2049763863327328397L);
        property.a(4);
        property = entity5.a("tagId", 5);
        property.a(3, 900862942016501615L);
        property.a(4);
        property = entity5.a("tagName", 9);
        property.a(4, 8298822785076510123L);
        property = entity5.a("fontColor", 9);
        property.a(5, 1924667885197379248L);
        property = entity5.a("borderColor", 9);
        property.a(6, 3902807030586777106L);
        property = entity5.a("backgroundColor", 9);
        property.a(7, 3966640562149096650L);
        entity5.b();

        return modelBuilder.a();
    }

    /**
     * Registers the singletons in the same order the entities appear in getModel. Each call builds
     * a fresh model array.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Emot_.__INSTANCE);
        builder.entity(EmotPackage_.__INSTANCE);
        builder.entity(FansMedal_.__INSTANCE);
        builder.entity(GiftInfo_.__INSTANCE);
        builder.entity(Medal_.__INSTANCE);
        builder.entity(MedalTag_.__INSTANCE);
        return builder;
    }
}
