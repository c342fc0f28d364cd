/*
 * Builds a clock-style countdown display: sixty copies of the same tiled texture are placed around
 * a ring, and a numeric text sits near its centre. The constructor calls create(), which places
 * the marks, stores them in list and hides them all, and then adds the text. setTempo() is called
 * with each new remaining-time value: it rewrites the text and, at fixed thresholds, starts or
 * stops a blinking and pulsing animation on it. restart() and invisible() walk the same list to
 * reset every mark at once, and both also set count back to zero.
 */
package com.pelverex.android.games.qualeamusica.objects.game;

import android.opengl.GLES20;

import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Contador tipo relógio
 */
public class SpriteCounter extends Entity {
    /**
     * Endless blink for the text: each cycle fades to transparent over 0.5 s and back to opaque
     * over 0.5 s, so one full blink takes 1 s. The same instance is registered at 10 and
     * unregistered at 0 in setTempo.
     */
    final LoopEntityModifier blinkModifier = new LoopEntityModifier(new SequenceEntityModifier(new FadeOutModifier(0.5f), new FadeInModifier(0.5f)));
    /**
     * Endless pulse for the text: each 0.5 s pass scales it from half size up to full size, then
     * the loop starts again at half size.
     */
    final LoopEntityModifier scaleModifier = new LoopEntityModifier(new ScaleModifier(0.5f, 0.5f, 1f));

    /**
     * s1 to s60 are the sixty marks of the ring, one per 6 degrees; create() assigns each field
     * and attaches it as a child of this entity.
     */
    private TiledSprite s1;
    private TiledSprite s2;
    private TiledSprite s3;
    private TiledSprite s4;
    private TiledSprite s5;
    private TiledSprite s6;
    private TiledSprite s7;
    private TiledSprite s8;
    private TiledSprite s9;
    private TiledSprite s10;
    private TiledSprite s11;
    private TiledSprite s12;
    private TiledSprite s13;
    private TiledSprite s14;
    private TiledSprite s15;
    private TiledSprite s16;
    private TiledSprite s17;
    private TiledSprite s18;
    private TiledSprite s19;
    private TiledSprite s20;
    private TiledSprite s21;
    private TiledSprite s22;
    private TiledSprite s23;
    private TiledSprite s24;
    private TiledSprite s25;
    private TiledSprite s26;
    private TiledSprite s27;
    private TiledSprite s28;
    private TiledSprite s29;
    private TiledSprite s30;
    private TiledSprite s31;
    private TiledSprite s32;
    private TiledSprite s33;
    private TiledSprite s34;
    private TiledSprite s35;
    private TiledSprite s36;
    private TiledSprite s37;
    private TiledSprite s38;
    private TiledSprite s39;
    private TiledSprite s40;
    private TiledSprite s41;
    private TiledSprite s42;
    private TiledSprite s43;
    private TiledSprite s44;
    private TiledSprite s45;
    private TiledSprite s46;
    private TiledSprite s47;
    private TiledSprite s48;
    private TiledSprite s49;
    private TiledSprite s50;
    private TiledSprite s51;
    private TiledSprite s52;
    private TiledSprite s53;
    private TiledSprite s54;
    private TiledSprite s55;
    private TiledSprite s56;
    private TiledSprite s57;
    private TiledSprite s58;
    private TiledSprite s59;
    private TiledSprite s60;
    /**
     * Stored before create() runs, because every TiledSprite built there is constructed with it.
     */
    private VertexBufferObjectManager vbom;

    /**
     * Holds s1 to s60 in ring order, so loops over it visit the marks clockwise from the first
     * one. It is filled at the end of create() and is null until then.
     */
    private List<TiledSprite> list;
    /**
     * The centred number; setTempo writes each new value here and the blink and pulse modifiers
     * act only on this entity.
     */
    private Text tempo;
    /**
     * Goes up by one on every setTempo call; restart() and invisible() set it back to zero.
     */
    private int count;
    /**
     * The last value passed to setTempo, kept as an int next to the text form shown on screen.
     */
    private int segundoCorrente;

    /**
     * pX and pY place the whole group, since each mark and the text use coordinates relative to
     * this entity.
     */
    public SpriteCounter(float pX, float pY, VertexBufferObjectManager vbom) {
        super(pX, pY);
        this.vbom = vbom;
        // create() must run after vbom is set; called earlier, every sprite would be built with a
        // null buffer manager.
        create();
        // Passing "0123456789" as the first text makes AndEngine size the text buffer to ten
        // characters, so setTempo can later show any number up to ten characters long. Position
        // (170, 170) is close to the centre of the ring built by create().
        tempo = new Text(170f, 170f, ResourcesManager.getInstance().fontDigitalTempo, "0123456789", vbom);
        tempo.setText("0");
        attachChild(tempo);
        // Standard non-premultiplied alpha blending, so the alpha changes made by the fade
        // modifiers show as see-through text.
        tempo.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Sets count to zero again after create() has already done so through invisible().
        count = 0;
    }

    /**
     * Places the marks on a circle of radius about 168 centred near (170, 175). For example, s1 at
     * rotation 0 sits at (174, 343), s16 at 90 degrees at (337.7, 174.5), s31 at 180 at (168.3,
     * 8.2) and s46 at 270 at (2.5, 178.1). The rotation of mark n is 6 * (n - 1), so each mark is
     * turned to follow the ring.
     */
    private void create() {
        // Every mark shares the gameSegundo tiled region from ResourcesManager, so the tile index
        // chosen in restart() means the same frame for every mark.
        s1 = new TiledSprite(174f, 343f, ResourcesManager.getInstance().gameSegundo, vbom);
        attachChild(s1);

        s2 = new TiledSprite(191.5f, 342f, ResourcesManager.getInstance().gameSegundo, vbom);
        s2.setRotation(6);
        attachChild(s2);

        s3 = new TiledSprite(208.8f, 339f, ResourcesManager.getInstance().gameSegundo, vbom);
        s3.setRotation(12);
        attachChild(s3);

        s4 = new TiledSprite(225.5f, 334.3f, ResourcesManager.getInstance().gameSegundo, vbom);
        s4.setRotation(18);
        attachChild(s4);

        s5 = new TiledSprite(241.5f, 328f, ResourcesManager.getInstance().gameSegundo, vbom);
        s5.setRotation(24);
        attachChild(s5);

        s6 = new TiledSprite(257f, 320f, ResourcesManager.getInstance().gameSegundo, vbom);
        s6.setRotation(30);
        attachChild(s6);

        s7 = new TiledSprite(271.5f, 310.4f, ResourcesManager.getInstance().gameSegundo, vbom);
        s7.setRotation(36);
        attachChild(s7);

        s8 = new TiledSprite(284.7f, 299.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s8.setRotation(42);
        attachChild(s8);

        s9 = new TiledSprite(296.8f, 287f, ResourcesManager.getInstance().gameSegundo, vbom);
        s9.setRotation(48);
        attachChild(s9);

        s10 = new TiledSprite(307.8f, 273.2f, ResourcesManager.getInstance().gameSegundo, vbom);
        s10.setRotation(54);
        attachChild(s10);

        s11 = new TiledSprite(317.4f, 258.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s11.setRotation(60);
        attachChild(s11);

        s12 = new TiledSprite(324.9f, 242.8f, ResourcesManager.getInstance().gameSegundo, vbom);
        s12.setRotation(66);
        attachChild(s12);

        s13 = new TiledSprite(330.7f, 226.2f, ResourcesManager.getInstance().gameSegundo, vbom);
        s13.setRotation(72);
        attachChild(s13);

        s14 = new TiledSprite(335f, 209.2f, ResourcesManager.getInstance().gameSegundo, vbom);
        s14.setRotation(78);
        attachChild(s14);

        s15 = new TiledSprite(337.3f, 192f, ResourcesManager.getInstance().gameSegundo, vbom);
        s15.setRotation(84);
        attachChild(s15);

        s16 = new TiledSprite(337.7f, 174.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s16.setRotation(90);
        attachChild(s16);

        s17 = new TiledSprite(336.3f, 157f, ResourcesManager.getInstance().gameSegundo, vbom);
        s17.setRotation(96);
        attachChild(s17);

        s18 = new TiledSprite(333.5f, 139.6f, ResourcesManager.getInstance().gameSegundo, vbom);
        s18.setRotation(102);
        attachChild(s18);

        s19 = new TiledSprite(329f, 122.4f, ResourcesManager.getInstance().gameSegundo, vbom);
        s19.setRotation(108);
        attachChild(s19);

        s20 = new TiledSprite(322.5f, 105.9f, ResourcesManager.getInstance().gameSegundo, vbom);
        s20.setRotation(114);
        attachChild(s20);

        s21 = new TiledSprite(314.1f, 90.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s21.setRotation(120);
        attachChild(s21);

        s22 = new TiledSprite(304.5f, 75.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s22.setRotation(126);
        attachChild(s22);

        s23 = new TiledSprite(293.2f, 61.9f, ResourcesManager.getInstance().gameSegundo, vbom);
        s23.setRotation(132);
        attachChild(s23);

        s24 = new TiledSprite(280.5f, 49.8f, ResourcesManager.getInstance().gameSegundo, vbom);
        s24.setRotation(138);
        attachChild(s24);

        s25 = new TiledSprite(267f, 38.8f, ResourcesManager.getInstance().gameSegundo, vbom);
        s25.setRotation(144);
        attachChild(s25);

        s26 = new TiledSprite(252.3f, 30f, ResourcesManager.getInstance().gameSegundo, vbom);
        s26.setRotation(150);
        attachChild(s26);

        s27 = new TiledSprite(236.5f, 22.8f, ResourcesManager.getInstance().gameSegundo, vbom);
        s27.setRotation(156);
        attachChild(s27);

        s28 = new TiledSprite(220.5f, 16.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s28.setRotation(162);
        attachChild(s28);

        s29 = new TiledSprite(203.5f, 12f, ResourcesManager.getInstance().gameSegundo, vbom);
        s29.setRotation(168);
        attachChild(s29);

        s30 = new TiledSprite(186f, 9f, ResourcesManager.getInstance().gameSegundo, vbom);
        s30.setRotation(174);
        attachChild(s30);

        s31 = new TiledSprite(168.3f, 8.2f, ResourcesManager.getInstance().gameSegundo, vbom);
        s31.setRotation(180);
        attachChild(s31);

        s32 = new TiledSprite(150.7f, 9.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s32.setRotation(186);
        attachChild(s32);

        s33 = new TiledSprite(133.2f, 12.2f, ResourcesManager.getInstance().gameSegundo, vbom);
        s33.setRotation(192);
        attachChild(s33);

        s34 = new TiledSprite(116f, 17f, ResourcesManager.getInstance().gameSegundo, vbom);
        s34.setRotation(198);
        attachChild(s34);

        s35 = new TiledSprite(99.8f, 23.2f, ResourcesManager.getInstance().gameSegundo, vbom);
        s35.setRotation(204);
        attachChild(s35);

        s36 = new TiledSprite(84.5f, 31.7f, ResourcesManager.getInstance().gameSegundo, vbom);
        s36.setRotation(210);
        attachChild(s36);

        s37 = new TiledSprite(69.7f, 41.3f, ResourcesManager.getInstance().gameSegundo, vbom);
        s37.setRotation(216);
        attachChild(s37);

        s38 = new TiledSprite(56f, 52.4f, ResourcesManager.getInstance().gameSegundo, vbom);
        s38.setRotation(222);
        attachChild(s38);

        s39 = new TiledSprite(44f, 65.3f, ResourcesManager.getInstance().gameSegundo, vbom);
        s39.setRotation(228);
        attachChild(s39);

        s40 = new TiledSprite(33f, 79.3f, ResourcesManager.getInstance().gameSegundo, vbom);
        s40.setRotation(234);
        attachChild(s40);

        s41 = new TiledSprite(23.5f, 94.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s41.setRotation(240);
        attachChild(s41);

        s42 = new TiledSprite(15.5f, 110.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s42.setRotation(246);
        attachChild(s42);

        s43 = new TiledSprite(9.6f, 126.9f, ResourcesManager.getInstance().gameSegundo, vbom);
        s43.setRotation(252);
        attachChild(s43);

        s44 = new TiledSprite(5.6f, 143.5f, ResourcesManager.getInstance().gameSegundo, vbom);
        s44.setRotation(258);
        attachChild(s44);

        s45 = new TiledSprite(3f, 160.6f, ResourcesManager.getInstance().gameSegundo, vbom);
        s45.setRotation(264);
        attachChild(s45);

        s46 = new TiledSprite(2.5f, 178.1f, ResourcesManager.getInstance().gameSegundo, vbom);
        s46.setRotation(270);
        attachChild(s46);

        s47 = new TiledSprite(3.3f, 195f, ResourcesManager.getInstance().gameSegundo, vbom);
        s47.setRotation(276);
        attachChild(s47);

        s48 = new TiledSprite(6f, 212f, ResourcesManager.getInstance().gameSegundo, vbom);
        s48.setRotation(282);
        attachChild(s48);

        s49 = new TiledSprite(10.8f, 228.7f, ResourcesManager.getInstance().gameSegundo, vbom);
        s49.setRotation(288);
        attachChild(s49);

        s50 = new TiledSprite(17.3f, 245.1f, ResourcesManager.getInstance().gameSegundo, vbom);
        s50.setRotation(294);
        attachChild(s50);

        s51 = new TiledSprite(25.7f, 260.7f, ResourcesManager.getInstance().gameSegundo, vbom);
        s51.setRotation(300);
        attachChild(s51);

        s52 = new TiledSprite(35.5f, 275.7f, ResourcesManager.getInstance().gameSegundo, vbom);
        s52.setRotation(306);
        attachChild(s52);

        s53 = new TiledSprite(47f, 289.4f, ResourcesManager.getInstance().gameSegundo, vbom);
        s53.setRotation(312);
        attachChild(s53);

        s54 = new TiledSprite(60f, 302f, ResourcesManager.getInstance().gameSegundo, vbom);
        s54.setRotation(318);
        attachChild(s54);

        s55 = new TiledSprite(74f, 313.2f, ResourcesManager.getInstance().gameSegundo, vbom);
        s55.setRotation(324);
        attachChild(s55);

        s56 = new TiledSprite(89f, 323f, ResourcesManager.getInstance().gameSegundo, vbom);
        s56.setRotation(330);
        attachChild(s56);

        s57 = new TiledSprite(105f, 331f, ResourcesManager.getInstance().gameSegundo, vbom);
        s57.setRotation(336);
        attachChild(s57);

        s58 = new TiledSprite(121.5f, 337f, ResourcesManager.getInstance().gameSegundo, vbom);
        s58.setRotation(342);
        attachChild(s58);

        s59 = new TiledSprite(138.5f, 341f, ResourcesManager.getInstance().gameSegundo, vbom);
        s59.setRotation(348);
        attachChild(s59);

        s60 = new TiledSprite(156f, 343f, ResourcesManager.getInstance().gameSegundo, vbom);
        s60.setRotation(354);
        attachChild(s60);

        // The order of this list sets the order that restart() and invisible() follow. Any mark
        // added to or removed from the ring must also be added to or removed from this list, or
        // those loops will miss it.
        list = new ArrayList<>(Arrays.asList(s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18, s19, s20, s21, s22, s23, s24, s25, s26, s27, s28, s29, s30, s31, s32,
                s33, s34, s35, s36, s37, s38, s39, s40, s41, s42, s43, s44, s45, s46, s47, s48, s49, s50, s51, s52, s53, s54, s55, s56, s57, s58, s59, s60));
        // Runs last, so that list is already filled and every mark starts hidden when the counter
        // is created.
        invisible();
    }

    /**
     * Only increments count; it does not change any mark's tile or visibility.
     */
    private void apagaProxima() {
        count++;
    }

    /**
     * The thresholds are checked with equality, not ranges. The animation starts only when exactly
     * 10 is passed in and stops only on exactly 0. Values from 1 to 9 leave it running. Values
     * below 0 leave the modifiers as they are.
     */
    public void setTempo(int tempo) {
        this.segundoCorrente = tempo;
        // The "" + tempo form turns the int into its decimal text; a negative value adds a minus
        // sign, which still fits within the ten-character buffer.
        this.tempo.setText("" + tempo);
        apagaProxima();

        // Começar a piscar com fonte maior se faltar 10s para acabar o tempo
        if (tempo > 10) {
            // Any value above 10 removes every modifier on the text, including a blink and pulse
            // left running from an earlier countdown.
            this.tempo.clearEntityModifiers();
        }
        // Registers both loops at once, so the text fades and pulses at the same time; with a 1 s
        // blink and a 0.5 s pulse, there are two pulses per blink.
        if (tempo == 10) {
            this.tempo.registerEntityModifier(blinkModifier);
            this.tempo.registerEntityModifier(scaleModifier);
        }
        // Unregistering both loops stops them at whatever point they had reached, which can leave
        // the text part-faded or shrunk.
        if (tempo == 0) {
            this.tempo.unregisterEntityModifier(blinkModifier);
            this.tempo.unregisterEntityModifier(scaleModifier);
            // Restores full opacity and full size so the final "0" is shown normally, whatever
            // frame the loops stopped on.
            this.tempo.setAlpha(1);
            this.tempo.setScale(1);
        }
    }

    /**
     * Puts every mark back on tile 0 and resets count. It does not change whether the marks are
     * visible, so marks hidden by invisible() stay hidden.
     */
    public void restart() {
        count = 0;
        for (TiledSprite s : list) {
            s.setCurrentTileIndex(0);
        }
    }

    /**
     * Hides all sixty marks and resets count. It runs from create(), so list must already be
     * filled when it is called.
     */
    private void invisible() {
        count = 0;
        for (TiledSprite s : list) {
            s.setVisible(false);
        }
    }


}
