/*
 * Read-only Gson model for one program entry with name, description, period and link. Gson sets
 * the fields reflectively, and Serializable lets a whole entry travel in an Intent or Bundle.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public final class ProgramInfo implements Serializable {

    public String getName() { return name; }

    public String getDescription() { return description; }

    public String getPeriod() { return period; }

    public String getUrl() { return url; }

    @SerializedName("nama") @Expose private String name;
    @SerializedName("deskripsi") @Expose private String description;
    @SerializedName("periode") @Expose private String period;
    @SerializedName("urllink") @Expose private String url;
}
