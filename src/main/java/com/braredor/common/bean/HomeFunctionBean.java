package com.braredor.common.bean;

/**
 * One tool entry: its title, icon and description (on the PDF screen, its statistics code).
 */
public class HomeFunctionBean {
    private final String title;
    private final int drawableId;
    private final String desc;

    public HomeFunctionBean(String title, int drawableId, String desc) {
        this.title = title;
        this.drawableId = drawableId;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getDesc() {
        return desc;
    }
}
