package com.seldalin.funbridge.screens.login;
