package theme;

/**
 * Texts and colours of the payment page's header and footer. A colour left null (or not a
 * #RGB/#RRGGBB value) makes the page use its default.
 */
public class PaymentTheme {
    private String title;
    /**
     * Colours are kept as text in #RGB or #RRGGBB form. Any other value counts as unset.
     */
    private String titleColor;
    private String warningMessage;
    private String warningColor;
    private String cancelText;
    private String cancelColor;
    private String headerColor;
    private String footerColor;

    /**
     * A null title is kept as it is. No text here is checked.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /** The footer's warning line. */
    public void setSubtitle(String subtitle) {
        this.warningMessage = subtitle;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public String getWarningColor() {
        return warningColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getCancelColor() {
        return cancelColor;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getFooterColor() {
        return footerColor;
    }
}
