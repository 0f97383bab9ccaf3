// Stand-in for the youth-guard library's YoungModeDialog (app.youth.guard.ui.dialog.widget): the
// notice about youth mode, closed with its button.
package app.youth.guard.ui.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YoungModeDialog extends Dialog {
    public YoungModeDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        TextView message = new TextView(context);
        message.setText("青少年模式\n为呵护未成年人健康成长，可在设置中开启青少年模式。");
        Button ok = new Button(context);
        ok.setText("我知道了");
        ok.setOnClickListener(v -> dismiss());
        content.addView(message);
        content.addView(ok);
        setContentView(content);
    }
}
