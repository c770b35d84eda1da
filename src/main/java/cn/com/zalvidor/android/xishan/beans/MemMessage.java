/*
 * Holds one member comment with its score and praise state, as plain fields with getters and
 * setters.
 */
package cn.com.zalvidor.android.xishan.beans;

/**
 * A member's comment on a spot or a good.
 */
public class MemMessage {

    /**
     * Unset, id and praiseCount read 0 and isPraised reads false.
     */
    private int id;
    /**
     * score is a float, so fractional ratings such as 4.5 are kept as given.
     */
    private float score;
    private String memberName;
    private String content;
    private String createDate;
    /**
     * praiseCount and isPraised are separate fields; setting one never changes the other.
     */
    private int praiseCount;
    private boolean isPraised;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }
}
