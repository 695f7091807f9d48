/*
 * Click action for one effect button. It logs the effect and starts a background job on the view
 * model's scope that resets the original bitmap for the chosen effect. It then selects the button
 * at effectIndex and sets whether reset is available.
 */
package app.customization.viewmodel;

import android.util.Log;

import androidx.activity.ComponentActivity;

import app.wallpaper.EffectType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ClickEffectAction extends Lambda implements Function0 {
    public final EffectType effect;

    public final int effectIndex;

    public final CustomizationViewModel viewModel;

    public ClickEffectAction(CustomizationViewModel viewModel, EffectType effect, int effectIndex) {
        super(0);
        this.viewModel = viewModel;
        this.effect = effect;
        this.effectIndex = effectIndex;
    }

    @Override
    public Object invoke() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationViewModel] onClickEffectButton " + this.effect.getValue());
        }
        CustomizationViewModel model = this.viewModel;
        // These locals capture the view model and effect for the launched lambda.
        EffectType selectedEffect = this.effect;
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[CustomizationViewModel] resetting the original bitmap");
        }

        // ResetOriginalBitmapJob is handed off here; markSelected and resetAvailableState run after
        // the hand-off.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model),
                Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> ResetOriginalBitmapJobKt.resetOriginalBitmapValue(model, selectedEffect, continuation));
        // launch returns at once, so markSelected and the state update can run before the IO reset
        // job finishes; the job is cancelled along with the view model's scope.
        this.viewModel.markSelected(this.effectIndex);
        // resetAvailableState gets whether the clicked effect is an AI effect.
        this.viewModel.getResetAvailableState().setValue(this.effect.isAIEffect());
        return Unit.INSTANCE;
    }
}
