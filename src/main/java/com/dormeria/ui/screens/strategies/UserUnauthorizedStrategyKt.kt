package com.dormeria.ui.screens.strategies
