/*
 * Hosts the slot game screen and serves as its GameView. onCreate binds the layout's coin text,
 * three reels and spin button, then creates a SlotController and initialises it with this
 * activity. The controller pulls icons, reels, config and reel item views back through the
 * GameView methods. reset clears the reels' scroll listeners and swaps in a new controller.
 */
package game.rebusgmsdeluxe.di;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvodor.common.slot.GameView;
import com.lanvodor.common.slot.IconSource;
import com.lanvodor.common.slot.SlotController;
import com.lanvodor.common.slot.SlotMachineConfig;
import com.lanvodor.common.slot.SlotReelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import game.rebusgmsdeluxe.app.R;

/**
 * The slot game: three reels, the coins and a spin button, played by a SlotController.
 */
public class GameActivity extends AppCompatActivity implements GameView {

    /**
     * One config per activity, read for the button text and the icon set, and handed to the
     * controller through getConfig.
     */
    private final SlotMachineConfig config = new SlotMachineConfig();

    private SlotController controller;
    private TextView coinsText;
    private List<SlotReelView> reels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        coinsText = findViewById(R.id.coins);
        // The order here, reel1 to reel3, is the order getReelViews gives the controller.
        reels = Arrays.asList(findViewById(R.id.reel1), findViewById(R.id.reel2), findViewById(R.id.reel3));
        Button spinButton = findViewById(R.id.spin);
        spinButton.setText(config.getButtonText());
        // The listener reads the field at click time, so after reset a click spins the new
        // controller; clicks are handled on the main thread, after onCreate has set the field.
        spinButton.setOnClickListener(v -> controller.spin());

        controller = new SlotController();
        controller.init(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateCoins(float coins) {
        // Math.round of a float gives an int, e.g. 12.5 shows as 13 and 12.4 as 12.
        coinsText.setText(String.valueOf(Math.round(coins)));
    }

    /**
     * One image icon per label and one value icon per multiplier.
     */
    @Override
    public List<IconSource> getIcons() {
        List<IconSource> icons = new ArrayList<>();
        // Labels come first, then multipliers, e.g. 5 labels and 3 multipliers give 8 icons, the
        // value icons at positions 5 to 7.
        for (String url : config.getLabels()) {
            icons.add(new IconSource(url));
        }
        for (Integer value : config.getMultipliers()) {
            icons.add(new IconSource(value));
        }
        return icons;
    }

    @Override
    public List<SlotReelView> getReelViews() {
        return reels;
    }

    @Override
    public SlotMachineConfig getConfig() {
        return config;
    }

    @Override
    public View getReelItemView() {
        // Inflating against reels.get(0) with attachToRoot false gives the item that parent's
        // layout params without adding it to the reel.
        return LayoutInflater.from(this).inflate(R.layout.item_reel, reels.get(0), false);
    }

    /**
     * A new controller fills the reels again from a new shuffle.
     */
    @Override
    public void reset() {
        for (SlotReelView reel : reels) {
            // Scroll listeners registered on the reels are removed first, so none keep acting on
            // them after the new controller takes over.
            reel.clearOnScrollListeners();
        }
        controller = new SlotController();
        controller.init(this);
    }
}
