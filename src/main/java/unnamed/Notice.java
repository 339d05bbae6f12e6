/*
 * Abstract value type for a notice with twelve properties. code is an Integer and the others are
 * Strings. Instances come from the nested Builder.
 */
package unnamed;

public abstract class Notice {

    public abstract String getTitle();

    public abstract String getMessage();

    public abstract Integer getCode();

    public abstract String getLink();

    public abstract String getImage();

    public abstract String getButton();

    public abstract String getSubtitle();

    public abstract String getFooter();

    public abstract String getSource();

    public abstract String getDate();

    public abstract String getLocale();

    public abstract String getKind();

    /**
     * Each setter returns the Builder so calls can be chained before build creates the Notice.
     */
    public abstract static class Builder {

        public abstract Builder setTitle(String title);

        public abstract Builder setMessage(String message);

        public abstract Builder setCode(Integer code);

        public abstract Builder setLink(String link);

        public abstract Builder setImage(String image);

        public abstract Builder setButton(String button);

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setFooter(String footer);

        public abstract Builder setSource(String source);

        public abstract Builder setDate(String date);

        public abstract Builder setLocale(String locale);

        public abstract Builder setKind(String kind);

        public abstract Notice build();
    }
}
