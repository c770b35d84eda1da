package cn.com.zalvidor.android.xishan.beans;

/**
 * A choice in a tag list: its id, its label and its icon, which the lists keep as the view's tag.
 */
public class Tag {

    private int id;
    private String name;
    private String icon;
    private String typetagmes = "";

    public Tag(int id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTypetagmes() {
        return typetagmes;
    }
}
